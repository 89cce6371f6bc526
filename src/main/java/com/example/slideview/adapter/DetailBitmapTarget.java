package com.example.slideview.adapter;

import android.graphics.Bitmap;

class DetailBitmapTarget extends b.b.a.g.a.f<Bitmap> {
    final ImageAdapter owner;

    DetailBitmapTarget(ImageAdapter imageAdapter) {
        this.owner = imageAdapter;
    }

    @Override
    public void a(Bitmap bitmap, b.b.a.g.b.b_2<? super Bitmap> transition) {
        // Keeps the loaded bitmap in owner.bitmap, so RotateClickListener mirrors the image that
        // is being shown.
        this.owner.bitmap = bitmap;
        this.owner.thumbnailView.setImageBitmap(this.owner.bitmap);
    }
}
