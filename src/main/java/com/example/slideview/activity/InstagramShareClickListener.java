/*
 * Share button handler that resets button animations, zooms its own button and passes the target
 * package name and label to shareToApp.
 */
package com.example.slideview.activity;

import android.view.View;

class InstagramShareClickListener implements View.OnClickListener {
    final Mainstickeractivity activity;

    InstagramShareClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.clearButtonAnimations();
        activity.instagramButton.startAnimation(activity.zoomInAnimation);
        activity.shareToApp("com.instagram.android", "Instagram ");
    }
}
