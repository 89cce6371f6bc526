/*
 * Click handler for the rotate button: it clears the popup buttons' animations, plays the zoom
 * animation on the rotate button, then turns the owner's bitmap by 180 degrees and displays the
 * result.
 */
package com.example.slideview.adapter;

import android.view.View;

class RotateClickListener2 implements View.OnClickListener {

    final StickerAdapter owner;

    RotateClickListener2(StickerAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.clearAnimations();
        owner.flipRotateButton.startAnimation(owner.zoomAnimation);
        owner.bitmap = owner.rotateBitmap(owner.bitmap, 180f);
        owner.thumbnail.setImageBitmap(owner.bitmap);
    }
}
