/*
 * Click handler for the sticker popup's general share button; it reads the adapter's dialog,
 * context and zoom animation and stores the saved MediaStore URI in adapter.imageUri.
 */
package com.example.slideview.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.File;
import java.io.FileOutputStream;

    /**
     * Snapshots the popup thumbnail and saves it to a fixed DCIM path and to the MediaStore. The
     * resulting URI is offered through a chooser to any app; an image that was not saved is not
     * shared.
     */
    class ShareImageClickListener implements View.OnClickListener {
    final StickerAdapter adapter;

    ShareImageClickListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clearAnimations();
        adapter.moreButton.startAnimation(adapter.zoomAnimation);
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        View rootView = adapter.dialog.findViewById(R.id.thumbnail);
        // The drawing cache must be on before getDrawingCache returns the thumbnail's bitmap; it
        // is switched off on both the failure and the success path.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = rootView.getDrawingCache();
        File root = Environment.getExternalStorageDirectory();
        // A fixed file name, so each share overwrites the previous JPEG in that folder.
        File file = new File(root.getAbsolutePath() + "/DCIM/Camera/image.jpg");
        try {
            file.createNewFile();
            FileOutputStream ostream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                // If insertImage yields null, Uri.parse throws and the catch returns before any
                // intent is sent.
                String path = MediaStore.Images.Media.insertImage(adapter.context.getContentResolver(), bitmap, "Title", null);
                adapter.imageUri = Uri.parse(path);
            } finally {
                ostream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            rootView.setDrawingCacheEnabled(false);
            return;
        }
        rootView.setDrawingCacheEnabled(false);
        sharingIntent.setType("image/*");
        // The chooser receives the MediaStore URI, not the DCIM file.
        sharingIntent.putExtra("android.intent.extra.STREAM", adapter.imageUri);
        adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
