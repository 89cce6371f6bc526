/*
 * Generic share handler that builds an ACTION_SEND intent for the current sticker file and lets
 * the activity download it before showing the chooser.
 */
package com.example.slideview.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final Mainstickeractivity activity;

    ShareClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.clearButtonAnimations();
        activity.moreButton.startAnimation(activity.zoomInAnimation);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File shareFile;
        // A "gif" extension picks the GIF file; any other extension, including an empty one, falls
        // back to the JPG file.
        if (activity.extension.equals("gif")) {
            shareFile = activity.gifFile;
        } else {
            shareFile = activity.jpgFile;
        }
        // The file must lie under a path configured for this provider authority, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, "emoicons.com.Stickersforemofbwhatsapp.provider", shareFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser opens once the sticker is downloaded.
        activity.downloadAndShare(Intent.createChooser(shareIntent, "Share via"));
    }
}
