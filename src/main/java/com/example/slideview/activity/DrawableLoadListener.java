/*
 * Glide request listener for drawables that holds a Tutorial reference. Both callbacks return
 * false, so Glide still applies the loaded image, or its own failure handling, to the target.
 */
package com.example.slideview.activity;

import android.graphics.drawable.Drawable;

class DrawableLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final Tutorial tutorial;

    DrawableLoadListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    /**
     * Returning false leaves Glide to set the resource on the target. Returning true would mean
     * this listener had already handled it.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
