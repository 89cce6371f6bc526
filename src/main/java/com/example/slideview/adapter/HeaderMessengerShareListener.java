/*
 * Messenger button of ImageAdapter's popup: it clears the button animations, zooms this button and
 * shares to the first package starting with "com.facebook.orca".
 */
package com.example.slideview.adapter;

import android.view.View;

class HeaderMessengerShareListener implements View.OnClickListener {
    final ImageAdapter owner;

    HeaderMessengerShareListener(ImageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearButtonAnimations();
        this.owner.messengerButton.startAnimation(this.owner.zoomInAnimation);
        this.owner.shareToApp("com.facebook.orca", "Messenger ");
    }
}
