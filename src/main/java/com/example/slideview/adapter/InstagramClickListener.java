package com.example.slideview.adapter;

import android.view.View;

class InstagramClickListener implements View.OnClickListener {
    final StickerAdapter stickerAdapter;

    /**
     * Initializes the listener with the parent adapter.
     */
    InstagramClickListener(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    @Override
    public void onClick(View view) {
        stickerAdapter.clearAnimations();
        stickerAdapter.instagramButton.startAnimation(stickerAdapter.zoomAnimation); // Briefly animate button
        // Matched as a prefix against installed share targets. The trailing space in the name
        // comes before "is not Installed".
        stickerAdapter.shareToApp("com.instagram.android", "Instagram "); // Share to app with package name and display name
    }
}
