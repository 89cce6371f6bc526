package com.example.slideview.adapter;

import android.graphics.Bitmap;

class BitmapTarget2 extends b.b.a.g.a.f<Bitmap> {

    final StickerAdapter owner;

    BitmapTarget2(StickerAdapter owner) {
        super();
        this.owner = owner;
    }

    /**
     * Keeps the loaded bitmap on the adapter so later flip and rotate taps work on it.
     */
    @Override
    public void a(Bitmap resource, b.b.a.g.b.b_2<? super Bitmap> transition) {
        owner.bitmap = resource;
        owner.thumbnail.setImageBitmap(owner.bitmap);
    }
}
