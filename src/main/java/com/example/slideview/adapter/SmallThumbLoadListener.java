/*
 * Glide listener for one SmallThumbAdapter holder; it hides that holder's progress bar when its
 * image load ends, on success or on failure.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

class SmallThumbLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final SmallThumbAdapter owner;
    final SmallThumbAdapter.SmallThumbHolder holder;

    SmallThumbLoadListener(SmallThumbAdapter owner, SmallThumbAdapter.SmallThumbHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false in both callbacks leaves Glide to apply the image or failure result to
        // the target as it normally would.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
