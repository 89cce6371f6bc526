package com.example.slideview.adapter;

import android.view.View;

class ShareAppListener implements View.OnClickListener {
    final GalleryAdapter2 viewer;
    final String packageName;
    final String label;

    ShareAppListener(GalleryAdapter2 viewer, String packageName, String label) {
        this.viewer = viewer;
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Stores both strings on the viewer before showPopup. This overwrites whatever the
        // previously tapped listener left there.
        viewer.posterPath = packageName;
        viewer.imageUrl = label;
        viewer.showPopup(v);
    }
}
