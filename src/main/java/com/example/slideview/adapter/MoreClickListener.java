package com.example.slideview.adapter;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ShareImageAdapter adapter;

    MoreClickListener(ShareImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.moreButton.startAnimation(adapter.zoomInAnimation);
        // The file must be written before its URI is built. The authority must match the
        // manifest's provider, and the file must lie under a path that provider exposes, or
        // getUriForFile throws. A file that was not saved is not shared.
        if (!adapter.saveDrawableToFile()) {
            return;
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapter.context, "emoicons.com.Stickersforemofbwhatsapp.provider", adapter.imageFile));
        adapter.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
