/*
 * Restarts the zoom on this app's popup button and asks the adapter to share the image to packages
 * matching the given prefix.
 */
package com.example.slideview.adapter;

import android.view.View;

class MessengerButtonListener implements View.OnClickListener {
    final ShareImageAdapter adapter;

    MessengerButtonListener(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.messengerButton.startAnimation(adapter.zoomInAnimation);
        adapter.shareImage("com.facebook.orca", "Messenger ");
    }
}
