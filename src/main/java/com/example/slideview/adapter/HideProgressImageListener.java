package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Both callbacks hide the holder's progress bar, so the spinner shown in onBindViewHolder goes
 * away whichever one is called.
 */
class HideProgressImageListener implements b.b.a.g.c<Drawable> {
    final GalleryAdapter.ImageViewHolder holder;
    final GalleryAdapter owner;

    HideProgressImageListener(GalleryAdapter owner, GalleryAdapter.ImageViewHolder imageViewHolder) {
        this.owner = owner;
        this.holder = imageViewHolder;
    }

    @Override
    public boolean a(b.b.a.c.b.w exception, Object obj, b.b.a.g.a.h<Drawable> target, boolean z) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable drawable, Object obj, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean z) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
