/*
 * Click handler bound to one item: it copies that item's posterPath and imageUrl into
 * GalleryAdapter2's shared fields before calling showPopup, so the values are in place when
 * showPopup runs.
 */
package com.example.slideview.adapter;

import android.view.View;

class ShareAppListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;
    final String posterPath;
    final String imageUrl;

    ShareAppListener(GalleryAdapter2 viewer, String posterPath, String imageUrl) {
        this.viewer = viewer;
        this.posterPath = posterPath;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        viewer.posterPath = posterPath;
        viewer.imageUrl = imageUrl;
        viewer.showPopup(v);
    }
}
