/*
 * A ViewPager that ignores every touch while one flag is false, so pages then change only through
 * code; the flag starts true.
 */
package com.example.slideview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe paging can be turned off. setCurrentItem still changes the page.
 */
public class LockableViewPager extends ViewPager {
    private boolean swipeable = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits when locked: ViewPager never sees the event and false reports it
        // unconsumed.
        return swipeable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also keeps a locked pager from taking gestures away from its child
        // views.
        return swipeable && super.onInterceptTouchEvent(ev);
    }
}
