/*
 * Click handler that resets the popup button animations, zooms this button and calls
 * ImageAdapter.shareToApp; the trailing space in the name keeps it apart from "is not Installed"
 * in the toast.
 */
package com.example.slideview.adapter;

import android.view.View;

class AdapterInstagramListener implements View.OnClickListener {
    final ImageAdapter adapter;

    AdapterInstagramListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearButtonAnimations();
        adapter.instagramButton.startAnimation(adapter.zoomInAnimation);
        adapter.shareToApp("com.instagram.android", "Instagram ");
    }
}
