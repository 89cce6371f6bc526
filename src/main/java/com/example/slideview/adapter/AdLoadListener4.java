/*
 * Glide request listener for the fourth banner image in CategoryAdapter's banner row. Neither
 * callback consumes the event, so Glide's own handling runs whether the load succeeds or fails.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;

class AdLoadListener4 implements com.bumptech.glide.request.RequestListener<Drawable> {
    /**
     * Kept from the constructor; neither callback here reads it.
     */
    final CategoryAdapter categoryAdapter;

    /**
     * Initializes the image load listener with the parent adapter.
     */
    AdLoadListener4(CategoryAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
