/*
 * Plays the zoom on this app's popup button, then has the adapter share the image to packages
 * beginning with the given prefix.
 */
package com.example.slideview.adapter;

import android.view.View;

class InstagramClickListener2 implements View.OnClickListener {
    final ShareImageAdapter adapter;

    InstagramClickListener2(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.instagramButton.startAnimation(adapter.zoomInAnimation);
        adapter.shareImage("com.instagram.android", "Instagram ");
    }
}
