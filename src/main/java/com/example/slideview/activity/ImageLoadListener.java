/*
 * Glide request listener for ShowOnlineall that takes no action of its own. Both callbacks return
 * false, so Glide goes on to handle a failure, or to set the loaded drawable on the target, in its
 * usual way.
 */
package com.example.slideview.activity;

import android.graphics.drawable.Drawable;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final ShowOnlineall onlineall;

    ImageLoadListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
