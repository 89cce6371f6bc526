/*
 * Click handler that clears GalleryAdapter2's button animations, plays viewer.animation on this
 * button and calls viewer.shareToApp with the package prefix and name.
 */
package com.example.slideview.adapter;

import android.view.View;

class WhatsappListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;

    WhatsappListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        viewer.clearAnimations();
        viewer.whatsappButton.startAnimation(viewer.animation);
        viewer.shareToApp("com.whatsapp", "Whatsapp ");
    }
}
