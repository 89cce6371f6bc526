package com.example.slideview.adapter;

import android.graphics.Bitmap;

class BitmapTarget extends b.b.a.g.a.f<Bitmap> {
    final GalleryAdapter2 viewer;

    BitmapTarget(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public void a(Bitmap resource, b.b.a.g.b.b_2<? super Bitmap> transition) {
        // Kept on the viewer so that later mirror and rotate taps start from this image.
        viewer.bitmap = resource;
        viewer.thumbnail.setImageBitmap(viewer.bitmap);
    }
}
