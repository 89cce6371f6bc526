/*
 * Click handler for GalleryAdapter2's close button: it clears the button animations, plays
 * viewer.animation on the close button and dismisses viewer.popup.
 */
package com.example.slideview.adapter;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;

    CloseListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.clearAnimations();
        viewer.closeButton.startAnimation(viewer.animation);
        viewer.popup.dismiss();
    }
}
