package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks ignore their arguments and always return false, whichever one is called.
 */
class ImageLoadListener implements b.b.a.g.c<Drawable> {
    final GalleryAdapter2 viewer;

    ImageLoadListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        return false;
    }

}
