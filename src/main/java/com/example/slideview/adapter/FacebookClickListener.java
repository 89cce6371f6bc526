package com.example.slideview.adapter;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final StickerAdapter stickerAdapter;

    /**
     * Initializes the listener with the parent adapter.
     */
    FacebookClickListener(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    @Override
    public void onClick(View view) {
        stickerAdapter.clearAnimations();
        stickerAdapter.facebookButton.startAnimation(stickerAdapter.zoomAnimation); // Briefly animate button
        // Matched as a prefix against installed share targets. The trailing space in the name
        // comes before "is not Installed".
        stickerAdapter.shareToApp("com.facebook.katana", "Facebook "); // Share to app with package name and display name
    }
}
