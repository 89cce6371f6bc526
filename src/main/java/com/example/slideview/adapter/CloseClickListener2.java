/*
 * Close button of GalleryAdapter's popup: it stops every button animation, plays the zoom on this
 * button and dismisses the dialog.
 */
package com.example.slideview.adapter;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final GalleryAdapter owner;

    CloseClickListener2(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearAnimations();
        this.owner.closeButton.startAnimation(this.owner.zoomAnimation);
        this.owner.dialog.dismiss();
    }
}
