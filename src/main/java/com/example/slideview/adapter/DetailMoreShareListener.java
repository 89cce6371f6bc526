/*
 * Shares whatever the GalleryAdapter2 popup's thumbnail shows right now through the system share
 * chooser. It takes a snapshot from the thumbnail's drawing cache, writes it to a JPEG file and
 * also inserts it into the media store. The URI the media store returns is stored in
 * owner.imageUri and sent as the stream extra.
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

class DetailMoreShareListener implements View.OnClickListener {
 final GalleryAdapter2 owner;

 DetailMoreShareListener(GalleryAdapter2 owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(View view) {
  this.owner.clearAnimations();
  this.owner.moreButton.startAnimation(this.owner.animation);
  Intent intent = new Intent("android.intent.action.SEND");

  View thumbnail = owner.popup.findViewById(R.id.thumbnail);
  thumbnail.setDrawingCacheEnabled(true);
  // Enabling the cache first lets getDrawingCache build the snapshot. The cache is turned off
  // again on both the success path and the failure path.
  Bitmap bitmap = thumbnail.getDrawingCache();
  File sd = Environment.getExternalStorageDirectory();
  // Every share uses this same path, so each one overwrites the JPEG from the one before.
  File dest = new File(sd.getAbsolutePath() + "/DCIM/Camera/image.jpg");

  // If any step fails, nothing is shared.
  try {
   dest.createNewFile();
   FileOutputStream out = new FileOutputStream(dest);
   try {
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    String path = MediaStore.Images.Media.insertImage(owner.context.getContentResolver(),
                    bitmap, "Title", null);
    owner.imageUri = Uri.parse(path);
   } finally {
    // The stream is closed even when compress or insertImage throws.
    out.close();
   }
  } catch (Exception e) {
   e.printStackTrace();
   thumbnail.setDrawingCacheEnabled(false);
   return;
  }
  thumbnail.setDrawingCacheEnabled(false);

  intent.setType("image/*");
  intent.putExtra("android.intent.extra.STREAM", owner.imageUri);



  owner.context.startActivity(Intent.createChooser(intent, "Share via"));
 }
}
