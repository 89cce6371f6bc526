/*
 * Click handler bound to one item: it copies that item's drawableName and imageUrl into
 * ShareImageAdapter's shared fields before calling showPopup, so the values are in place when
 * showPopup runs.
 */
package com.example.slideview.adapter;

import android.view.View;

class ShareAppTabListener implements View.OnClickListener {
    final ShareImageAdapter host;
    final String drawableName;
    final String imageUrl;

    ShareAppTabListener(ShareImageAdapter host, String drawableName, String imageUrl) {
        this.host = host;
        this.drawableName = drawableName;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        host.drawableName = drawableName;
        host.imageUrl = imageUrl;
        host.showPopup(v);
    }
}
