/*
 * Messenger button of a GalleryAdapter2 popup: it clears the button animations, animates this
 * button and shares to the first package starting with "com.facebook.orca".
 */
package com.example.slideview.adapter;

import android.view.View;

class DetailMessengerShareListener implements View.OnClickListener {
    final GalleryAdapter2 owner;

    DetailMessengerShareListener(GalleryAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearAnimations();
        this.owner.messengerButton.startAnimation(this.owner.animation);
        this.owner.shareToApp("com.facebook.orca", "Messenger ");
    }
}
