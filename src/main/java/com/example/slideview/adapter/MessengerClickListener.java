/*
 * Runs the zoom on the sticker popup's button for this app and passes its package prefix and
 * display name to the adapter's shareToApp.
 */
package com.example.slideview.adapter;

import android.view.View;

    class MessengerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;

    MessengerClickListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.messengerButton.startAnimation(adapter.zoomAnimation);
        adapter.shareToApp("com.facebook.orca", "Messenger ");
    }
}
