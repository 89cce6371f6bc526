/*
 * Glide target that receives the decoded bitmap for ImageAdapter and shows it in thumbnailView.
 */
package com.example.slideview.adapter;

import android.graphics.Bitmap;

class DetailBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageAdapter owner;

    DetailBitmapTarget(ImageAdapter imageAdapter) {
        this.owner = imageAdapter;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The bitmap is kept on the owner so RotateClickListener can mirror this same bitmap
        // later.
        this.owner.bitmap = bitmap;
        this.owner.thumbnailView.setImageBitmap(this.owner.bitmap);
    }
}
