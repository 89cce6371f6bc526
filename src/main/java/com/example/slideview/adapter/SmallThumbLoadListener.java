package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the holder's spinner on both failure and success, so a finished load never leaves it
 * spinning.
 */
class SmallThumbLoadListener implements b.b.a.g.c<Drawable> {

    final SmallThumbAdapter owner;
    final SmallThumbAdapter.SmallThumbHolder holder;

    SmallThumbLoadListener(SmallThumbAdapter owner, SmallThumbAdapter.SmallThumbHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
