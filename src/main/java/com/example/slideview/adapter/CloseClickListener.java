package com.example.slideview.adapter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final StickerAdapter stickerAdapter;

    /**
     * Initializes the listener with the parent adapter.
     */
    CloseClickListener(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    @Override
    public void onClick(View view) {
        // Clears any animation still running on the popup buttons, so the zoom below starts fresh
        // on this button.
        stickerAdapter.clearAnimations();
        stickerAdapter.closeButton.startAnimation(stickerAdapter.zoomAnimation); // Briefly animate button
        stickerAdapter.dialog.dismiss(); // Dismiss dialog
    }
}
