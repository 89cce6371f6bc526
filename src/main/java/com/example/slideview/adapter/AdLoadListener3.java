package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

/**
 * Both callbacks only return false and leave the adapter and target untouched, so this listener
 * changes no state.
 */
class AdLoadListener3 implements b.b.a.g.c<Drawable> {
    final CategoryAdapter categoryAdapter;

    /**
     * Initializes the image load listener with the parent adapter.
     */
    AdLoadListener3(CategoryAdapter categoryAdapter) {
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
