/*
 * Share button handler that resets button animations, zooms its own button and passes the target
 * package name and label to shareToApp.
 */
package com.example.slideview.activity;

import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {
    final Mainstickeractivity activity;

    FacebookShareClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.clearButtonAnimations();
        activity.facebookButton.startAnimation(activity.zoomInAnimation);
        activity.shareToApp("com.facebook.katana", "Facebook ");
    }
}
