package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks do nothing and return false. It is attached to the popup thumbnail load.
 */
class SilentImageListener implements b.b.a.g.c<Drawable> {
    final GalleryAdapter owner;

    SilentImageListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(b.b.a.c.b.w exception, Object obj, b.b.a.g.a.h<Drawable> target, boolean z) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object obj, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean z) {
        return false;
    }
}
