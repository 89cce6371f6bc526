/*
 * Click handler that resets the popup button animations, zooms this button and calls
 * ImageAdapter.shareToApp; the trailing space in the name keeps it apart from "is not Installed"
 * in the toast.
 */
package com.example.slideview.adapter;

import android.view.View;

class AdapterFacebookListener implements View.OnClickListener {
    final ImageAdapter adapter;

    AdapterFacebookListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearButtonAnimations();
        adapter.facebookButton.startAnimation(adapter.zoomInAnimation);
        adapter.shareToApp("com.facebook.katana", "Facebook ");
    }
}
