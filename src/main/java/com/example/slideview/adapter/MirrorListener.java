/*
 * Click handler that clears GalleryAdapter2's animations, plays viewer.animation on the mirror
 * button, replaces viewer.bitmap with flipHorizontal's result so later taps build on it, and shows
 * it.
 */
package com.example.slideview.adapter;

import android.view.View;

class MirrorListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;

    MirrorListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.clearAnimations();
        viewer.flipMirrorButton.startAnimation(viewer.animation);
        viewer.bitmap = viewer.flipHorizontal(viewer.bitmap);
        viewer.thumbnail.setImageBitmap(viewer.bitmap);
    }
}
