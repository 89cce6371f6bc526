/*
 * Stores the tapped row's drawable name and its android.resource URI in GalleryAdapter, then opens
 * the popup, which reads both.
 */
package com.example.slideview.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final GalleryAdapter owner;

    ItemClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is the one captured when the row was bound.
        this.owner.drawableName = this.owner.items.get(this.position).getName();
        this.owner.imageUri = "android.resource://" + this.owner.context.getPackageName() + "/drawable/" + this.owner.items.get(this.position).getName();
        this.owner.showPopup(view);
    }
}
