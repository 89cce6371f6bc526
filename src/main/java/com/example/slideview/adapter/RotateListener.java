/*
 * Click handler that clears GalleryAdapter2's animations, plays viewer.animation, replaces
 * viewer.bitmap with rotateBitmap's result for 180, so later taps start from it, and shows that
 * bitmap.
 */
package com.example.slideview.adapter;

import android.view.View;

class RotateListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;

    RotateListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.clearAnimations();
        viewer.flipRotateButton.startAnimation(viewer.animation);
        viewer.bitmap = viewer.rotateBitmap(viewer.bitmap, 180);
        viewer.thumbnail.setImageBitmap(viewer.bitmap);
    }
}
