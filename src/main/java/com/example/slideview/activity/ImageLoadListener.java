package com.example.slideview.activity;

import android.graphics.drawable.Drawable;

class ImageLoadListener implements b.b.a.g.c<Drawable> {
    final ShowOnlineall onlineall;

    ImageLoadListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    /**
     * Both callbacks return false and do nothing else, so this listener adds no behaviour of its
     * own.
     */
    @Override
    public boolean a(b.b.a.c.b.w glideException, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
