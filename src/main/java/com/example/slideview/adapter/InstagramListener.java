/*
 * Click handler that clears GalleryAdapter2's button animations, plays viewer.animation on this
 * button and hands the package prefix and display name to viewer.shareToApp.
 */
package com.example.slideview.adapter;

import android.view.View;

class InstagramListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;

    InstagramListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.clearAnimations();
        viewer.instagramButton.startAnimation(viewer.animation);
        viewer.shareToApp("com.instagram.android", "Instagram ");
    }
}
