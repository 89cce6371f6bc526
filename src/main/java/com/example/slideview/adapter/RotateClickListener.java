/*
 * Mirrors ImageAdapter's current bitmap through owner.mirror, stores the result back in
 * owner.bitmap and shows it, so each tap works on the previous tap's result.
 */
package com.example.slideview.adapter;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final ImageAdapter owner;

    RotateClickListener(ImageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearButtonAnimations();
        this.owner.flipMirrorButton.startAnimation(this.owner.zoomInAnimation);
        this.owner.bitmap = this.owner.mirror(this.owner.bitmap);
        this.owner.thumbnailView.setImageBitmap(this.owner.bitmap);
    }
}
