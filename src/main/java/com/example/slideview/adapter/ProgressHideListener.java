package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Hides the holder's progress bar on both load success and failure, so a row never keeps showing
 * it. Both callbacks return false.
 */
class ProgressHideListener implements b.b.a.g.c<Drawable> {
    final ThumbnailAdapter thumbnailAdapter;
    final ThumbnailAdapter.ThumbnailViewHolder holder;

    ProgressHideListener(ThumbnailAdapter thumbnailAdapter, ThumbnailAdapter.ThumbnailViewHolder holder) {
        this.thumbnailAdapter = thumbnailAdapter;
        this.holder = holder;
    }

    @Override
    public boolean a(Drawable resource, Object model, b.b.a.g.a.h<Drawable> target, b.b.a.c.a_2 dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE); // Hide the progress bar when the image is loaded
        return false;
    }

    @Override
    public boolean a(b.b.a.c.b.w e, Object model, b.b.a.g.a.h<Drawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE); // Hide the progress bar after a failed load
        return false;
    }
}
