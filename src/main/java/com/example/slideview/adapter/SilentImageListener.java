/*
 * Glide listener for GalleryAdapter's popup thumbnail that acts on neither callback. Both return
 * false, so Glide puts the loaded drawable into the thumbnail and handles a failure the usual way.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

class SilentImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final GalleryAdapter owner;

    SilentImageListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
