package com.example.slideview.activity;

import android.graphics.drawable.Drawable;

class ImageLoadListener2 implements b.b.a.g.c<Drawable> {

    final Mainstickeractivity activity;

    ImageLoadListener2(Mainstickeractivity activity) {
        this.activity = activity;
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
