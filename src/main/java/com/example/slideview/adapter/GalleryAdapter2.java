/*
 * Shows a grid of sticker images loaded with Glide from the app's own drawable resources and
 * offers a share popup for an image. onBindViewHolder builds each resource URI and hands it with
 * the item's name to a click listener; showPopup builds the dialog, opens the favorites database,
 * loads imageUrl as a bitmap and wires the popup buttons. The dialog views, bitmap, favorite state
 * and imageUri are adapter fields shared with those listeners, so they describe the most recently
 * built popup.
 */
package com.example.slideview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.example.slideview.database.FavoritesDatabaseHelper;
import com.example.slideview.model.FavoriteSticker;
import com.example.slideview.model.ImageItem;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.ImageHolder> {

    private List<ImageItem> items;
    public Context context;
    ImageView thumbnail;
    Bitmap bitmap;
    Dialog popup;
    Button closeButton, whatsappButton, facebookButton, instagramButton, messengerButton;
    Button moreButton,flipMirrorButton,flipRotateButton;
    MaterialFavoriteButton favoriteButton;
    FavoritesDatabaseHelper favoritesDb;
    private FavoriteSticker favorite;
    List<FavoriteSticker> favorites;
    Animation animation;
    /**
     * Source address read by showPopup for the popup bitmap and by DownloadImageTask for the
     * download.
     */
    String imageUrl = "";
    private SQLiteDatabase database;
    boolean shared = false;
    /**
     * The name is fixed once, when the adapter is built, from the current time in milliseconds, so
     * every download by this adapter writes the same file in the public Downloads folder.
     */
    File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "img" + System.currentTimeMillis() + ".jpg");
    /**
     * Created with the adapter; as an AsyncTask it can be executed only once.
     */
    DownloadImageTask downloadTask = new DownloadImageTask();
    /**
     * Key for favorite lookups: checkFavorite searches the posterpath column for it and
     * addFavorite stores it as the sticker name.
     */
    String posterPath = "";
    /**
     * Set by checkFavorite to the _id of the matching row; keeps its last value when no row
     * matches.
     */
    int favoriteId = 0;
    boolean isFavoriteItem = false;
    String selectedPath = "";
    int favoriteCount = 0;
    public GalleryAdapter2(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;

    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progress;

        public ImageHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            progress = view.findViewById(R.id.progress);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Finds activities that accept an image/jpeg ACTION_SEND and takes the first whose package
     * name starts with packageName, so the check is a prefix match; that app gets a snapshot of
     * the popup thumbnail. shared records whether a match was found, and without one a long toast
     * names the missing app.
     */
    void shareToApp(String packageName,String appName) {
        shared = false;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Intent.createChooser(shareIntent, "send image");
        Intent intent = new Intent(Intent.ACTION_SEND);
        List<ResolveInfo> resInfos = context.getPackageManager()
                .queryIntentActivities(shareIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfos) {
            String packageN = resInfo.activityInfo.packageName;
            if (packageN.startsWith(packageName)) {
                shared = true;
                View imageView = popup.findViewById(R.id.thumbnail);
                // The drawing cache gives a bitmap of the thumbnail as drawn now; it is switched
                // off again on both the error and the success path.
                imageView.setDrawingCacheEnabled(true);
                Bitmap drawingCache = imageView.getDrawingCache();
                File root = Environment.getExternalStorageDirectory();
                File file = new File(root.getAbsolutePath() + "/DCIM/Camera/image.jpg");
                try {
                    file.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(file);
                    try {
                        // The JPEG goes to a fixed DCIM path, overwritten on each share, and a
                        // separate copy is inserted into the MediaStore; only the MediaStore URI
                        // is shared.
                        drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), drawingCache, "Title", null);
                        imageUri = Uri.parse(path);
                    } finally {
                        ostream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An image that was not saved is not shared.
                    imageView.setDrawingCacheEnabled(false);
                    return;
                }
                imageView.setDrawingCacheEnabled(false);

                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // setPackage sends the intent straight to the matched app with no chooser.
                intent.setPackage(packageN);
                break;
            }
        }
        if (shared) {
            context.startActivity(intent);
        }
        else {
            Toast.makeText(context,appName+"is not Installed",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * MediaStore URI of the last saved snapshot, kept in the adapter between shares.
     */
    Uri imageUri;

    /**
     * checkFavorite and addFavorite query the database field opened here, so this must run first;
     * showPopup calls it before checkFavorite.
     */
    private void initFavorites() {
        favorites = new ArrayList<>();
        favoritesDb = new FavoritesDatabaseHelper(context);
        startLoad();
        // One connection serves every popup of this adapter.
        if (database == null) {
            database = new FavoritesDatabaseHelper(context).getWritableDatabase();
        }
        favoriteCount = favorites.size();
    }
    private void startLoad(){
        new LoadImagesTask(this).execute();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The -1 x scale with a 1 y scale mirrors the bitmap about its vertical axis and keeps its
     * size, so a 200x100 source gives a 200x100 result.
     */
    public Bitmap flipHorizontal(Bitmap src) {
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, false);
    }
    /**
     * createBitmap grows the result to the rotated bounds, so 90 degrees turns a 200x100 bitmap
     * into 100x200; filtering is on to smooth the resampling.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Builds a fresh dialog on each call and replaces the adapter's view fields with its views;
     * the favorite button is set from the database before the dialog is shown.
     */
    public void showPopup(View view) {
        popup = new Dialog(context);
        popup.setContentView(R.layout.custompopup);
        closeButton = popup.findViewById(R.id.btnclose);
        whatsappButton = popup.findViewById(R.id.btnwhatsapp);
        facebookButton = popup.findViewById(R.id.btnfacebook);
        instagramButton = popup.findViewById(R.id.btninstagram);
        messengerButton = popup.findViewById(R.id.btnmessenger);
        moreButton = popup.findViewById(R.id.btnmore);
        thumbnail = popup.findViewById(R.id.thumbnail);
        flipMirrorButton = popup.findViewById(R.id.btnflipmirror);
        flipRotateButton = popup.findViewById(R.id.btnfliprotate);
        favoriteButton = popup.findViewById(R.id.favorite_button);
        initFavorites();

        com.bumptech.glide.RequestBuilder<Bitmap> imgRequest = Glide.with(context).asBitmap();
        imgRequest.load(Uri.parse(imageUrl));
        imgRequest.into(new BitmapTarget(this));

        flipMirrorButton.setOnClickListener(new MirrorListener(this));
        flipRotateButton.setOnClickListener(new RotateListener(this));
        closeButton.setOnClickListener(new CloseListener(this));
        whatsappButton.setOnClickListener(new WhatsappListener(this));
        facebookButton.setOnClickListener(new FacebookListener(this));
        instagramButton.setOnClickListener(new InstagramListener(this));
        messengerButton.setOnClickListener(new DetailMessengerShareListener(this));
        moreButton.setOnClickListener(new DetailMoreShareListener(this));
        favoriteButton.setOnClickListener(new DetailFavoriteClickListener(this));

        // The favorite button and isFavoriteItem follow the database: a row whose posterpath
        // equals posterPath means favorite.
        if (checkFavorite(posterPath)) {
            favoriteButton.setFavorite(true);
            isFavoriteItem = true;
        } else {
            favoriteButton.setFavorite(false);
            isFavoriteItem = false;
        }
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.show();

    }
    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        ImageItem item = items.get(position);
        String name = item.getName() + (position);
        final String path = "android.resource://" +context.getPackageName() + "/drawable/" + item.getName() + (position);


        com.bumptech.glide.RequestBuilder<Drawable> manager = Glide.with(context)
                .load(Uri.parse(path));
        // Glide first shows a copy at 80% of the requested size while the full load finishes.
        manager.thumbnail(0.8f);
        manager.listener(new ImageLoadListener(this));


        manager.into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new ShareAppListener(this, name, path));

        }


    /**
     * Looks up at most one row (the "1" is the LIMIT) whose posterpath equals imagePath, records
     * its _id in favoriteId and returns true when a row exists; database must already be open.
     */
    public boolean checkFavorite(String imagePath){
        String query = "posterpath =?";
        String[] cols = new String[]{"_id", "posterpath"};
        String[] selectionArgs = new String[]{imagePath};
        boolean flag = false;
        Cursor cursor = database.query("favorites", cols, query, selectionArgs,
                null, null, null, "1");
        if (cursor.getCount() > 0) {
            flag = true;
        }

        if (cursor.moveToFirst()) {
            favoriteId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return flag;
    }


    @Override
    public GalleryAdapter2.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_image, parent, false);
        animation = AnimationUtils.loadAnimation(context,R.anim.zoom_in);
        return new ImageHolder(itemView);
    }

    /**
     * Stops the zoom on every popup button except the favorite button so the next click can
     * restart it; the buttons exist only after showPopup.
     */
    public void clearAnimations(){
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
     * Saves posterPath only when checkFavorite finds no row for it, so repeated calls add no
     * duplicates; needs the database opened by initFavorites.
     */
    public void addFavorite() {
        favoritesDb = new FavoritesDatabaseHelper(this.context);
        favorite = new FavoriteSticker();
        favorite.setName(posterPath);
        if (!checkFavorite(posterPath)) {
            favoritesDb.addFavorite(favorite);
        }
    }
    public class DownloadImageTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... arg0) {
            //do saving task
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            // Lifts StrictMode limits on the worker thread so the network and disk work below is
            // not flagged.
            StrictMode.setThreadPolicy(policy);

            //create url and connect
            URL url = null;
            try {
                url = new URL(imageUrl);

            URLConnection connection = url.openConnection();
            connection.connect();

            // download the file
            BufferedInputStream input = new BufferedInputStream(url.openStream());
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            int data;
            try {
                // Reads one byte at a time into memory, so the whole image is held before anything
                // is written.
                while ((data = input.read()) != -1) {
                    output.write(data);
                }
            } finally {
                input.close();
            }

            // write the output bytes
            FileOutputStream writerStream = new FileOutputStream(imageFile);
            // imageFile is overwritten with the downloaded bytes, and the stream is closed even if
            // the write fails.
            try {
                writerStream.write(output.toByteArray());
            } finally {
                writerStream.close();
            }

            // flush and close the buffer
            output.flush();
            output.close();
                }catch (MalformedURLException e) {
                // Failures are printed and the task still ends with null.
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
        }

    }
}
