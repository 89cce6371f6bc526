/*
 * Share button handler that clears button animations, zooms its own button and hands the target
 * package name and label to shareToApp.
 */
package com.example.slideview.activity;

import android.view.View;

class MessengerShareClickListener implements View.OnClickListener {
    final Mainstickeractivity activity;

    MessengerShareClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.clearButtonAnimations();
        activity.messengerButton.startAnimation(activity.zoomInAnimation);
        activity.shareToApp("com.facebook.orca", "Messenger ");
    }
}
