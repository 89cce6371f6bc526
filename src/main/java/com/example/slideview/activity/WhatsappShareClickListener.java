/*
 * Share button handler that clears button animations, zooms its own button and passes the target
 * package name and display label to shareToApp.
 */
package com.example.slideview.activity;

import android.view.View;

class WhatsappShareClickListener implements View.OnClickListener {
    final Mainstickeractivity activity;

    WhatsappShareClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.clearButtonAnimations();
        activity.whatsappButton.startAnimation(activity.zoomInAnimation);
        activity.shareToApp("com.whatsapp", "Whatsapp ");
    }
}
