package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the holder's spinner whether the load fails or succeeds, so it never stays visible after a
 * request ends.
 */
class HolderLoadListener implements b.b.a.g.c<Drawable> {

    final StickerAdapter owner;
    final StickerAdapter.StickerViewHolder holder;

    HolderLoadListener(StickerAdapter owner, StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }
}
