/*
 * WhatsApp button of GalleryAdapter's popup: it clears the button animations, zooms this button
 * and shares to the first package starting with "com.whatsapp".
 */
package com.example.slideview.adapter;

import android.view.View;

class WhatsappShareListener implements View.OnClickListener {
    final GalleryAdapter owner;

    WhatsappShareListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.clearAnimations();
        this.owner.whatsappButton.startAnimation(this.owner.zoomAnimation);
        this.owner.shareToApp("com.whatsapp", "Whatsapp ");
    }
}
