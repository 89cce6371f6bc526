/*
 * Glide target for GalleryAdapter2 bitmap loads: the decoded bitmap is stored in viewer.bitmap,
 * where the mirror and rotate listeners take it from, and is then shown in viewer.thumbnail.
 */
package com.example.slideview.adapter;

import android.graphics.Bitmap;

class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final GalleryAdapter2 viewer;

    BitmapTarget(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        viewer.bitmap = resource;
        viewer.thumbnail.setImageBitmap(viewer.bitmap);
    }
}
