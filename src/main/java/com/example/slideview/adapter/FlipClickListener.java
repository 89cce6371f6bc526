/*
 * Click handler for the mirror button: it stops the popup buttons' animations, plays the zoom
 * animation on the mirror button, then replaces the owner's bitmap with its horizontal flip and
 * shows it.
 */
package com.example.slideview.adapter;

import android.view.View;

class FlipClickListener implements View.OnClickListener {

    final StickerAdapter owner;

    FlipClickListener(StickerAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.clearAnimations();
        owner.flipMirrorButton.startAnimation(owner.zoomAnimation);
        owner.bitmap = owner.flipHorizontal(owner.bitmap);
        owner.thumbnail.setImageBitmap(owner.bitmap);
    }
}
