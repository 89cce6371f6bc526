// Stand-in for the AdMob SDK's AdView. It never has an ad: it is an empty frame that layouts can
// inflate, and loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Unlike AdMob's AdView, there is no constructor that takes only a Context.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
