/*
 * Plays the zoom animation on this app's popup button and asks the adapter to share the image to
 * packages starting with the given prefix.
 */
package com.example.slideview.adapter;

import android.view.View;

    class FacebookClickListener2 implements View.OnClickListener {
    final ShareImageAdapter adapter;

    FacebookClickListener2(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.facebookButton.startAnimation(adapter.zoomInAnimation);
        adapter.shareImage("com.facebook.katana", "Facebook ");
    }
}
