/*
 * Glide listener for drawable loads that acts on nothing itself: returning false from both the
 * failure and the ready callback lets Glide go on with its default handling of the target.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

class DrawableLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final ShareImageAdapter adapter;

    DrawableLoadListener(ShareImageAdapter adapter) {
        this.adapter = adapter;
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
