/*
 * Grid adapter that shows images stored under an app-named folder on external storage, loading
 * each file with Glide. A popup dialog built by showPopup holds share, mirror, rotate and close
 * buttons; their views, the dialog, the current bitmap and zoomInAnimation live in package-private
 * fields that the Adapter* listener classes read and change. Calls have an order:
 * onCreateViewHolder loads zoomInAnimation, and showPopup must run before any button listener,
 * clearButtonAnimations or shareToApp, since those use the popup fields. shareToApp saves a
 * snapshot of the popup thumbnail and sends it to one app by package prefix; DownloadTask copies a
 * URL into a file in Downloads.
 */
package com.example.slideview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.example.slideview.model.ImageItem;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public Context context;
    /**
     * Bitmap that the rotate listener replaces with each rotated copy and shows again in
     * thumbnailView.
     */
    Bitmap bitmap;
    Uri imageUri;
    Button closeButton, whatsappButton, facebookButton, instagramButton, moreButton, flipMirrorButton, flipRotateButton, messengerButton;
    ImageView thumbnailView;
    private List<ImageItem> items;
    MaterialFavoriteButton favoriteButton;
    String  imagePath;
    Animation zoomInAnimation;
    Dialog popup;
    private String downloadUrl = "";

    /**
     * Set by shareToApp to record whether any share activity matched the requested package prefix.
     */
    boolean appFound = false;
    public ImageAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;

    }
    /**
     * Needs showPopup to have run, because it snapshots the popup's thumbnail. A missing app shows
     * appName + "is not Installed", e.g. "Whatsapp is not Installed".
     */
    void shareToApp(String packageName, String appName) {
        // Reset first so a match from an earlier call cannot start an activity for an app that is
        // missing now.
        appFound = false;
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Intent.createChooser(shareIntent, "send image");
        Intent intent = new Intent(Intent.ACTION_SEND);
        PackageManager pm = context.getPackageManager();
        // Only the ACTION_SEND image/jpeg intent is queried; intent, which is the one started,
        // gets its type, stream and package just for a match.
        List<ResolveInfo> acts = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : acts) {
            // Prefix match, so the prefix also matches packages whose names extend it. When
            // several activities match, each match saves the snapshot again and the last one sets
            // the package.
            if (info.activityInfo.packageName.startsWith(packageName)) {
                appFound = true;
                View vBitmap = popup.findViewById(R.id.thumbnail);
                vBitmap.setDrawingCacheEnabled(true);
                // Snapshot of what the popup thumbnail currently shows, including any rotation,
                // not the file on disk.
                Bitmap bitmap = vBitmap.getDrawingCache();
                File root = Environment.getExternalStorageDirectory();
                // Fixed file name, so every share overwrites the previous image.jpg.
                File file = new File(root.getAbsolutePath() + "/DCIM/Camera/image.jpg");
                try {
                    file.createNewFile();
                    FileOutputStream outstream = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                        // The bitmap is also inserted into the MediaStore, and the content URI
                        // returned there, not the DCIM file, is what gets shared.
                        imageUri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
                    } finally {
                        outstream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An image that was not saved is not shared.
                    vBitmap.setDrawingCacheEnabled(false);
                    return;
                }
                vBitmap.setDrawingCacheEnabled(false);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Targets the matched package, which may be longer than packageName.
                intent.setPackage(info.activityInfo.packageName);
            }
        }
        // appFound is true only if some activity matched and the image was saved; a failed save
        // has already returned.
        if (appFound) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, appName + "is not Installed", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        // Loaded for each new holder; zoomInAnimation stays null until the first holder exists,
        // and the popup listeners play it.
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        return new ImageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        ImageItem item = items.get(position);

        // Overwritten on every bind, so showPopup uses the name of whichever item was bound last.
        folderName = item.getName();
        String fName = item.getName() + position;
        // The file name is the item name plus its position: an item named "cats" at position 3
        // maps to <external storage>/<app name>/cats/cats3.jpg.
        String fPath = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/" + item.getName() + "/" + fName + ".jpg";
        File image = new File(fPath);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(Uri.fromFile(image));
        requestBuilder
                .thumbnail(0.8f);

        requestBuilder.listener(new SilentDetailImageListener(this));
        requestBuilder.into(holder.thumbnail);


        holder.thumbnail.setOnClickListener(new DetailItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ProgressBar progressBar;
        public ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            progressBar = view.findViewById(R.id.progress);
            // Hidden at creation; nothing in this adapter shows it again.
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * preScale(-1, 1) negates x only, giving a left-right mirror image of the same size as a new
     * bitmap.
     */
    public Bitmap mirror(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }
    /**
     * Returns a new bitmap with filtering on; for 180 degrees the width and height stay as they
     * were, while 90 degrees would swap them.
     */
    public Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Throws if showPopup has not run yet, because every button field is assigned only there.
     */
    public void clearButtonAnimations() {
        closeButton.clearAnimation();
        whatsappButton.clearAnimation();
        facebookButton.clearAnimation();
        instagramButton.clearAnimation();
        messengerButton.clearAnimation();
        moreButton.clearAnimation();
        flipMirrorButton.clearAnimation();
        flipRotateButton.clearAnimation();
    }
    /**
     * The timestamp is taken once, when the adapter is created, so every download from this
     * adapter writes to this one file.
     */
    File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "img" + System.currentTimeMillis() + ".jpg");
    /**
     * An AsyncTask instance can be executed only once, so this shared task can download a single
     * time.
     */
    DownloadTask downloadTask = new DownloadTask();
    public class DownloadTask extends AsyncTask<String, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... f_url) {
            // Allows every operation on the thread that runs doInBackground.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                // The URL is the first execute argument.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream());

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int c=0;
                try {
                    // Reads one byte at a time and buffers the whole response in memory before
                    // anything is written to the file.
                    while((c=input.read())!=-1){
                        bytes.write(c);
                    }
                } finally {
                    input.close();
                }
                FileOutputStream fileOutPutStream = new FileOutputStream(imageFile);
                try {
                    fileOutPutStream.write(bytes.toByteArray());
                } finally {
                    fileOutPutStream.close();
                }
                bytes.flush();
                bytes.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }catch(IOException e){
                e.printStackTrace();

            }
            // Errors are only printed; the task returns null either way and onPostExecute does
            // nothing beyond the superclass call.
            return null;
        }
        @Override
        protected void onPostExecute(Void file_url) {
            super.onPostExecute(file_url);
        }
    }


    /**
     * Builds a new dialog on each call and rebinds every button field, so the listeners always act
     * on the newest popup.
     */
    public void showPopup(View v) {
        popup = new Dialog(context);
        popup.setContentView(R.layout.custompopup);

        closeButton = popup.findViewById(R.id.btnclose);
        whatsappButton = popup.findViewById(R.id.btnwhatsapp);
        facebookButton = popup.findViewById(R.id.btnfacebook);
        instagramButton = popup.findViewById(R.id.btninstagram);
        messengerButton = popup.findViewById(R.id.btnmessenger);
        moreButton = popup.findViewById(R.id.btnmore);
        thumbnailView = popup.findViewById(R.id.thumbnail);
        flipMirrorButton = popup.findViewById(R.id.btnflipmirror);
        flipRotateButton = popup.findViewById(R.id.btnfliprotate);
        favoriteButton = popup.findViewById(R.id.favorite_button);
        // The favorite button is in the layout but always hidden in this popup.
        favoriteButton.setVisibility(View.INVISIBLE);

        // With folderName "cats" and imageIndex 2 this gives cats2.jpg in the cats folder;
        // imageIndex starts at 0.
        String fName = folderName+imageIndex + ".jpg";
        String fPath = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/" + folderName + "/" + fName;
        File image = new File(fPath);
        imageUri = Uri.fromFile(image);
        imagePath = fPath;

        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide
                .with(context)
                .asBitmap();
        requestBuilder.load(imageUri);

        // The bitmap arrives asynchronously, so bitmap can still be null when the popup is first
        // shown.
        requestBuilder.into(new DetailBitmapTarget(this));
        flipMirrorButton.setOnClickListener(new RotateClickListener(this));
        flipRotateButton.setOnClickListener(new AdapterRotateListener(this));
        closeButton.setOnClickListener(new AdapterCloseListener(this));
        whatsappButton.setOnClickListener(new AdapterWhatsappListener(this));
        facebookButton.setOnClickListener(new AdapterFacebookListener(this));
        instagramButton.setOnClickListener(new AdapterInstagramListener(this));
        messengerButton.setOnClickListener(new HeaderMessengerShareListener(this));
        moreButton.setOnClickListener(new HeaderMoreShareListener(this));
        // Transparent window background, so only the layout's own drawing is visible.
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // An exception from show is logged rather than thrown, and the popup then stays unshown.
        try {
            popup.show();
        } catch (Exception e) {
            Log.e("hj", "Json parsing error: " + e.getMessage());
        }
    }
    /**
     * Shared between onBindViewHolder, which writes folderName, and showPopup, which builds the
     * file path from folderName and imageIndex.
     */
    String folderName = "";
    int imageIndex = 0;
    String drawableName = "";
}
