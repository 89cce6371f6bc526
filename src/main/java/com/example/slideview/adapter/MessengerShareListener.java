package com.example.slideview.adapter;

import android.view.View;

class MessengerShareListener implements View.OnClickListener {
    final GalleryAdapter owner;

    MessengerShareListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    /**
     * Shares to packages starting with "com.facebook.orca". The label's trailing space makes the
     * toast read "Messenger is not Installed".
     */
    @Override
    public void onClick(View view) {
        this.owner.clearAnimations();
        this.owner.messengerButton.startAnimation(this.owner.zoomAnimation);
        this.owner.shareToApp("com.facebook.orca", "Messenger ");
    }
}
