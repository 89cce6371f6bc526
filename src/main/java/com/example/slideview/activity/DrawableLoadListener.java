package com.example.slideview.activity;

import android.graphics.drawable.Drawable;

class DrawableLoadListener implements b.b.a.g.c<Drawable> {
    final Tutorial tutorial;

    DrawableLoadListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public boolean a(Drawable model, Object o, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object o, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
