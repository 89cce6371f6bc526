/*
 * Facebook button of GalleryAdapter's popup: it clears the button animations, zooms this button
 * and shares to the first package starting with "com.facebook.katana".
 */
package com.example.slideview.adapter;

import android.view.View;

class FacebookShareListener implements View.OnClickListener {
    final GalleryAdapter owner;

    FacebookShareListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearAnimations();
        this.owner.facebookButton.startAnimation(this.owner.zoomAnimation);
        this.owner.shareToApp("com.facebook.katana", "Facebook ");
    }
}
