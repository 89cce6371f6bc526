/*
 * Click handler that clears GalleryAdapter2's button animations, plays viewer.animation on this
 * button and hands the package prefix and display name to viewer.shareToApp.
 */
package com.example.slideview.adapter;

import android.view.View;

class FacebookListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;

    FacebookListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.clearAnimations();
        viewer.facebookButton.startAnimation(viewer.animation);
        viewer.shareToApp("com.facebook.katana", "Facebook ");
    }
}
