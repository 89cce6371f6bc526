/*
 * Glide target that takes a decoded Bitmap, stores it as the owning StickerAdapter's current
 * bitmap and shows it in that adapter's thumbnail view.
 */
package com.example.slideview.adapter;

import android.graphics.Bitmap;

class BitmapTarget2 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final StickerAdapter owner;

    BitmapTarget2(StickerAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Kept on the owner so the flip and rotate listeners transform this same bitmap.
        owner.bitmap = resource;
        owner.thumbnail.setImageBitmap(owner.bitmap);
    }
}
