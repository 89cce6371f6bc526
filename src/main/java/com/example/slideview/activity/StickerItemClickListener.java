package com.example.slideview.activity;

import android.view.View;

import com.example.slideview.adapter.ThumbnailAdapter2;
import com.example.slideview.model.ImageItem;

class StickerItemClickListener implements ThumbnailAdapter2.ThumbnailClickCallback {
    final Mainstickeractivity activity;

    StickerItemClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    /**
     * Callback invoked when Activity receives thumbnail click event
     */
    @Override
    public void onItemClick(View v, int position) {
        // The position indexes stickers directly, so it must follow the adapter's item order.
        ImageItem item = activity.stickers.get(position);
        // imageLink is set before ShowPopup so the popup shows the clicked sticker.
        activity.imageLink = item.getName();
        activity.ShowPopup(v);
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }
}
