/*
 * Glide listener bound to one StickerAdapter view holder; it hides that holder's progress
 * indicator once the load ends, whether it succeeded or failed.
 */
package com.example.slideview.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

class HolderLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final StickerAdapter owner;
    final StickerAdapter.StickerViewHolder holder;

    HolderLoadListener(StickerAdapter owner, StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide go on to update the target as usual, so this listener only
        // changes the spinner.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }
}
