/*
 * Glide listener bound to one ThumbnailAdapter row; whether the load succeeds or fails it hides
 * that row's progress bar, which onBindViewHolder shows before starting the load.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

class ProgressHideListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    /**
     * Stored but not read here; only holder is used.
     */
    final ThumbnailAdapter thumbnailAdapter;
    final ThumbnailAdapter.ThumbnailViewHolder holder;

    ProgressHideListener(ThumbnailAdapter thumbnailAdapter, ThumbnailAdapter.ThumbnailViewHolder holder) {
        this.thumbnailAdapter = thumbnailAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE); // Hide the progress bar when the image is loaded
        // False leaves Glide to set the image, or apply its failure handling, on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE); // Hide the progress bar after a failed load
        return false;
    }
}
