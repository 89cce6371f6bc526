/*
 * Glide request listener for GalleryAdapter2 loads that adds no behaviour: both callbacks return
 * false, so Glide treats the event as unconsumed and still applies the image, or its failure
 * handling, to the target.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final GalleryAdapter2 viewer;

    ImageLoadListener(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }

}
