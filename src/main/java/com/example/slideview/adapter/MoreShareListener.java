/*
 * Shares the sticker from GalleryAdapter's popup through the system chooser. It decodes the
 * drawable named drawableName, inserts it into the media store as a full-quality JPEG and sends
 * the returned URI as the stream extra.
 */
package com.example.slideview.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;

class MoreShareListener implements View.OnClickListener {
 final GalleryAdapter owner;

 MoreShareListener(GalleryAdapter owner) {
  this.owner = owner;
 }

 @Override
 public void onClick(View view) {
  this.owner.clearAnimations();
  this.owner.moreButton.startAnimation(this.owner.zoomAnimation);
  Intent intent = new Intent("android.intent.action.SEND");

  Resources resources = owner.context.getResources();
  int resId = resources.getIdentifier(owner.drawableName, "drawable", owner.context.getPackageName());


  Bitmap bitmap = BitmapFactory.decodeResource(owner.context.getResources(),resId);
  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
  String path = MediaStore.Images.Media.insertImage(owner.context.getContentResolver(), bitmap, "Title", null);
  // A failed insert gives no path, and then nothing is shared.
  if (path == null) {
   return;
  }
  // The URI stays local here, and owner.imageUri is not changed.
  Uri imageUri = Uri.parse(path);


  intent.setType("image/*");
  intent.putExtra("android.intent.extra.STREAM", imageUri);



  // No package is set, unlike in shareToApp, so the chooser lists every app that accepts an image.
  owner.context.startActivity(Intent.createChooser(intent, "Share via"));
 }
}
