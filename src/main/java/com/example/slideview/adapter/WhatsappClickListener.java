/*
 * Starts the zoom on this app's popup button and has the adapter share the image to packages that
 * start with the given prefix.
 */
package com.example.slideview.adapter;

import android.view.View;

    class WhatsappClickListener implements View.OnClickListener {
    final ShareImageAdapter adapter;

    WhatsappClickListener(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.whatsappButton.startAnimation(adapter.zoomInAnimation);
        adapter.shareImage("com.whatsapp", "Whatsapp ");
    }
}
