/*
 * Click handler for one sticker grid item: it records the tapped position and the item's name as
 * the owner's imageUrl, then opens the owner's popup from the clicked view.
 */
package com.example.slideview.adapter;

import android.view.View;

import com.example.slideview.model.CategoryImage;

class ItemClickListener2 implements View.OnClickListener {

    final StickerAdapter owner;
    final int position;
    final CategoryImage item;

    ItemClickListener2(StickerAdapter owner, int position, CategoryImage item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    public void onClick(View v) {
        owner.position = position;
        owner.imageUrl = item.getName();
        owner.showPopup(v);
    }
}
