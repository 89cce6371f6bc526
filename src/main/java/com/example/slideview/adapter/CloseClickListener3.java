/*
 * Closes the share popup: it stops the button animations, starts the zoom on the close button,
 * then dismisses the adapter's popup dialog.
 */
package com.example.slideview.adapter;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
    final ShareImageAdapter adapter;

    CloseClickListener3(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.closeButton.startAnimation(adapter.zoomInAnimation);
        adapter.popupDialog.dismiss();
    }
}
