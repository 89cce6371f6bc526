/*
 * Glide listener for one grid row of GalleryAdapter that hides the row's progress spinner when the
 * load ends, whether it succeeded or failed.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

class HideProgressImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final GalleryAdapter.ImageViewHolder holder;
    final GalleryAdapter owner;

    HideProgressImageListener(GalleryAdapter owner, GalleryAdapter.ImageViewHolder imageViewHolder) {
        this.owner = owner;
        this.holder = imageViewHolder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its default handling, so a failure still
        // reaches the target and a success still puts the drawable into the ImageView.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
