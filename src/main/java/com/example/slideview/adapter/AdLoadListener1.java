package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks return false and never touch the adapter or the target, so attaching this
 * listener changes no state.
 */
class AdLoadListener1 implements b.b.a.g.c<Drawable> {
    final CategoryAdapter categoryAdapter;

    /**
     * Initializes the image load listener with the parent adapter.
     */
    AdLoadListener1(CategoryAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public boolean a(Drawable drawable, Object obj, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object obj, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
