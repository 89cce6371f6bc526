/*
 * Gesture callbacks for ThumbnailAdapter2.ThumbnailTouchListener: onSingleTapUp reports the tap as
 * handled, so the detector's onTouchEvent returns true for it, and onLongPress finds the child
 * under the touch point and passes it with its adapter position to callback.onItemLongClick.
 */
package com.example.slideview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ThumbnailAdapter2.ThumbnailTouchListener owner;
    final RecyclerView recyclerView;
    final ThumbnailAdapter2.ThumbnailClickCallback callback;

    LongPressGestureListener(ThumbnailAdapter2.ThumbnailTouchListener owner, RecyclerView recyclerView, ThumbnailAdapter2.ThumbnailClickCallback callback) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && callback != null) {
            callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
