package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks ignore their arguments and return false; no adapter state is touched.
 */
class DrawableLoadListener implements b.b.a.g.c<Drawable> {
    final ShareImageAdapter adapter;

    DrawableLoadListener(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean a(b.b.a.c.b.w exception, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
