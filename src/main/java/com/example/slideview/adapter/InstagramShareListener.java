/*
 * Instagram button of GalleryAdapter's popup: it clears the button animations, zooms this button
 * and shares to the first package starting with "com.instagram.android".
 */
package com.example.slideview.adapter;

import android.view.View;

class InstagramShareListener implements View.OnClickListener {
    final GalleryAdapter owner;

    InstagramShareListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearAnimations();
        this.owner.instagramButton.startAnimation(this.owner.zoomAnimation);
        this.owner.shareToApp("com.instagram.android", "Instagram ");
    }
}
