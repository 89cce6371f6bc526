/*
 * Sets ImageAdapter.imageIndex to the row's bound position, then opens the popup for the clicked
 * view.
 */
package com.example.slideview.adapter;

import android.view.View;

class DetailItemClickListener implements View.OnClickListener {
    final int position;
    final ImageAdapter owner;

    DetailItemClickListener(ImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.imageIndex = this.position;
        this.owner.showPopup(view);
    }
}
