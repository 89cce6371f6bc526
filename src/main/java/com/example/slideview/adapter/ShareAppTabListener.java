package com.example.slideview.adapter;

import android.view.View;

class ShareAppTabListener implements View.OnClickListener {
    final ShareImageAdapter host;
    final String packageName;
    final String label;

    ShareAppTabListener(ShareImageAdapter host, String packageName, String label) {
        this.host = host;
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Sets the host fields before showPopup, replacing values left by whichever listener ran
        // before.
        host.drawableName = packageName;
        host.imageUrl = label;
        host.showPopup(v);
    }
}
