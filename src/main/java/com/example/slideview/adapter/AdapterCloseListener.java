/*
 * Click handler for the popup's close button: it stops every popup button animation, plays the
 * zoom animation on the close button, then dismisses the popup.
 */
package com.example.slideview.adapter;

import android.view.View;

class AdapterCloseListener implements View.OnClickListener {
    final ImageAdapter adapter;

    AdapterCloseListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearButtonAnimations();
        adapter.closeButton.startAnimation(adapter.zoomInAnimation);
        adapter.popup.dismiss();
    }
}
