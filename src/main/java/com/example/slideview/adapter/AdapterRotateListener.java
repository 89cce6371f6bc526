/*
 * Click handler that turns the popup image upside down: ImageAdapter.rotate returns a new bitmap
 * turned 180 degrees, which replaces adapter.bitmap and is shown in the thumbnail view, so a
 * second tap restores the original orientation.
 */
package com.example.slideview.adapter;

import android.view.View;

class AdapterRotateListener implements View.OnClickListener {
    final ImageAdapter adapter;

    AdapterRotateListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearButtonAnimations();
        adapter.flipRotateButton.startAnimation(adapter.zoomInAnimation);
        adapter.bitmap = adapter.rotate(adapter.bitmap, 180);
        adapter.thumbnailView.setImageBitmap(adapter.bitmap);
    }
}
