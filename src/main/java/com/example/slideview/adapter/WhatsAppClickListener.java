package com.example.slideview.adapter;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    final StickerAdapter stickerAdapter;

    /**
     * Initializes the listener with the parent adapter.
     */
    WhatsAppClickListener(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    @Override
    public void onClick(View view) {
        stickerAdapter.clearAnimations();
        stickerAdapter.whatsappButton.startAnimation(stickerAdapter.zoomAnimation); // Briefly animate button
        // Any installed share target whose package starts with this name counts. The trailing
        // space separates the name from the toast text.
        stickerAdapter.shareToApp("com.whatsapp", "Whatsapp "); // Share to app with package name and display name
    }
}
