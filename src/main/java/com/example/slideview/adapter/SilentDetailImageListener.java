package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

class SilentDetailImageListener implements b.b.a.g.c<Drawable> {
    final ImageAdapter owner;

    SilentDetailImageListener(ImageAdapter owner) {
        this.owner = owner;
    }

    /**
     * Both callbacks do nothing and return false, so this listener adds no handling of its own.
     */
    @Override
    public boolean a(b.b.a.c.b.w exception, Object obj, b.b.a.g.a.h<Drawable> target, boolean z) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object obj, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean z) {
        return false;
    }
}
