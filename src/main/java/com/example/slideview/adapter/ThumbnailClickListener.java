/*
 * Click listener set on each grid row when its holder is created. It only reads the holder's
 * adapter position and drops it, and onBindViewHolder replaces it.
 */
package com.example.slideview.adapter;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    final GalleryAdapter.ImageViewHolder holder;
    final GalleryAdapter owner;

    ThumbnailClickListener(GalleryAdapter.ImageViewHolder imageViewHolder, GalleryAdapter owner) {
        this.holder = imageViewHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.holder.getAdapterPosition();
    }
}
