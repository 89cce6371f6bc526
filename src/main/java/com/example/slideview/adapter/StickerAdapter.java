/*
 * Horizontal sticker list inside a category row, plus the share popup for a chosen sticker.
 * onBindViewHolder derives each item's image URI from its category name and position and loads it
 * with Glide; showPopup builds a dialog, opens the favorites database through initialize, loads
 * the sticker as a bitmap and attaches listener classes that read and write this adapter's fields.
 * Those fields (categoryName, stickerKey, imageUri, dialog and the button references) are shared
 * by every row and popup, and each bind or popup overwrites them. shareToApp snapshots the popup
 * thumbnail into the media store and sends it to one app package.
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
import com.example.slideview.model.CategoryImage;
import com.example.slideview.model.FavoriteSticker;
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Recreated by each showPopup call; closing and sharing go through the latest one.
     */
    Dialog dialog;
    /**
     * Read by showPopup to build the image name and key, so it must be set before that call.
     */
    int position;
    ImageView thumbnail;

    Button closeButton;
    Button whatsappButton;
    Button facebookButton;
    Button instagramButton;
    Button messengerButton;
    Button moreButton;
    Button flipMirrorButton;
    Button flipRotateButton;
    /**
     * Loaded by each new StickerViewHolder; button listeners need at least one holder to have been
     * created.
     */
    Animation zoomAnimation;

    Bitmap bitmap;

    String caption = "";
    /**
     * Source address for ImageDownloadTask; must be set before the task runs.
     */
    String imageUrl = "";
    String categoryName;

    /**
     * Reset at the start of shareToApp and set when a matching app is found; decides between
     * sending and the toast.
     */
    boolean shared = false;

    /**
     * The name is fixed when the adapter is built, e.g. img12345.jpg for a millisecond clock of
     * 12345, so every download by this adapter writes the same file.
     */
    File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "img" + System.currentTimeMillis() + ".jpg");
    ImageDownloadTask downloadTask = new ImageDownloadTask();
    /**
     * Overwritten by onBindViewHolder, showPopup and shareToApp, which replaces it with the media
     * store entry it sends.
     */
    Uri imageUri;

    MaterialFavoriteButton favoriteButton;
    FavoritesDatabaseHelper favoritesHelper;
    private FavoriteSticker favorite;
    private SQLiteDatabase database;
    List<FavoriteSticker> favorites;
    /**
     * _id of the last row isFavorite matched; unchanged after a miss.
     */
    int favoriteId = 0;
    boolean favoriteChecked = false;
    String lastName = "";
    String lastPath = "";
    int stickerCount = 0;
    /**
     * Lookup key for favorites: category name plus position for built-in stickers, and the full
     * file path for others in showPopup.
     */
    String stickerKey = "";

    public Context context;
    private ArrayList<CategoryImage> stickers;

    /**
     * Initializes the adapter with a list of image data.
     */

    public StickerAdapter(Context context, ArrayList<CategoryImage> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    /**
     * Initializes the database.
     */
    private void initialize() {
        favorites = new ArrayList<>();
        // A new helper is built on every popup, since initialize runs from showPopup.
        favoritesHelper = new FavoritesDatabaseHelper(context);
        loadFavorites(); // Load the list of favorites
        // One connection serves every popup of this adapter.
        if (database == null) {
            database = new FavoritesDatabaseHelper(context).getWritableDatabase();
        }
        stickerCount = favorites.size(); // Number of favorites loaded so far
    }

    /**
     * Loads the list of favorites.
     */
    private void loadFavorites() {
        LoadFavoritesTask2 favoritesTask = new LoadFavoritesTask2(this);
        favoritesTask.execute(); // Start the process of loading the database list
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * Mirrors left to right: preScale(-1, 1) negates x, and createBitmap returns a new bitmap of
     * the same width and height without filtering.
     */
    public Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering is on, and createBitmap sizes the result to the rotated bounds, so a 200x100
        // bitmap turned 90 degrees comes back 100x200.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void showPopup(View anchorView) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custompopup);

        // Every lookup targets the new dialog, so the adapter's button fields now point at this
        // popup.
        closeButton = dialog.findViewById(R.id.btnclose);
        whatsappButton = dialog.findViewById(R.id.btnwhatsapp);
        facebookButton = dialog.findViewById(R.id.btnfacebook);
        instagramButton = dialog.findViewById(R.id.btninstagram);
        messengerButton = dialog.findViewById(R.id.btnmessenger);
        moreButton = dialog.findViewById(R.id.btnmore);
        flipMirrorButton = dialog.findViewById(R.id.btnflipmirror);
        flipRotateButton = dialog.findViewById(R.id.btnfliprotate);
        thumbnail = dialog.findViewById(R.id.thumbnail);
        favoriteButton = dialog.findViewById(R.id.favorite_button);
        // Must run before isFavorite below, because it assigns database on the first popup.
        initialize();

        if (categoryName.equals("cheers") || categoryName.equals("cute") || categoryName.equals("dash") || categoryName.equals("flirty") ||
                categoryName.equals("heart") || categoryName.equals("joy") || categoryName.equals("smiley") || categoryName.equals("square") ||
                categoryName.equals("yellowish")) {
            imageUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + categoryName + position);
            favoriteButton.setVisibility(View.VISIBLE);
            String id = categoryName + position;
            stickerKey = id;
            if (isFavorite(id)) {
                favoriteButton.setFavorite(true); // Show as favorite
                favoriteChecked = true;
            } else {
                favoriteButton.setFavorite(false); // Show as non-favorite
                favoriteChecked = false;
            }
        } else {
            String fileName = categoryName + position + ".jpg";
            // Other categories read <external
            // storage>/<app_name>/<category>/<category><position>.jpg; the full path becomes the
            // key, and the favorite button is hidden but keeps its space.
            String imagePath = Environment.getExternalStorageDirectory() + "/" +
                    context.getResources().getString(R.string.app_name) + "/" + categoryName + "/" + fileName;
            imageUri = Uri.fromFile(new File(imagePath));
            favoriteButton.setVisibility(View.INVISIBLE);
            stickerKey = imagePath;
        }

        // Prepare for thumbnail image
        com.bumptech.glide.RequestBuilder<Bitmap> bitmapBuilder = Glide.with(context).asBitmap();
        bitmapBuilder.load(imageUri);
        // BitmapTarget2 receives the decoded bitmap for the popup.
        bitmapBuilder.into(new BitmapTarget2(this));

        // Each listener receives this adapter and works on its shared fields, such as dialog and
        // the buttons.
        flipMirrorButton.setOnClickListener(new FlipClickListener(this));
        flipRotateButton.setOnClickListener(new RotateClickListener2(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        whatsappButton.setOnClickListener(new WhatsAppClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener(this));
        instagramButton.setOnClickListener(new InstagramClickListener(this));
        messengerButton.setOnClickListener(new MessengerClickListener(this));
        moreButton.setOnClickListener(new ShareImageClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener2(this));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // Transparent Background
        dialog.show();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        CategoryImage catimage = stickers.get(position);
        // categoryName and stickerKey are adapter-wide, so each bind replaces the values left by
        // the previous one.
        categoryName = catimage.getName();
        stickerKey = categoryName + position;

        if (categoryName.equals("cheers") || categoryName.equals("cute") || categoryName.equals("dash") || categoryName.equals("flirty") ||
                categoryName.equals("heart") || categoryName.equals("joy") || categoryName.equals("smiley") || categoryName.equals("square") ||
                categoryName.equals("yellowish")) {
            // Same URI scheme as showPopup, so the list and the popup load the same image.
            imageUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + categoryName + position);
        } else {
            String fileName = categoryName + position + ".jpg";
            String imagePath = Environment.getExternalStorageDirectory() + "/" +
                    context.getResources().getString(R.string.app_name) + "/" + catimage.getName() + "/" + fileName;
            imageUri = Uri.fromFile(new File(imagePath));
        }

        // Shown before each load, since a recycled holder may carry a hidden bar from an earlier
        // image.
        holder.progress.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestBuilder<Drawable> imageBuilder = Glide.with(context).load(imageUri);
        // Glide shows a 0.8-size copy while the full image loads.
        imageBuilder.thumbnail(0.8f);
        imageBuilder.listener(new HolderLoadListener(this, holder));
        imageBuilder.into(holder.thumbnail);

        // The click listener gets this row's own position and item, independent of the shared
        // fields above.
        holder.itemView.setOnClickListener(new ItemClickListener2(this, position, catimage));
    }

    /**
     * Checks whether the given sticker is in the favorites list.
     */
    public boolean isFavorite(String posterPath) {
        boolean favorite=false;
        String[] columns={"_id", "posterpath"};
        String [] selectionArg={posterPath};
        int limit=1;
        String sortOrder = null;
        // Limit 1 makes the count 0 or 1; requires database, which initialize assigns.
        Cursor cursor= database.query("favorites",
                columns, "posterpath =?",selectionArg,
                null,null,sortOrder, Integer.toString(limit));
        if(cursor.getCount()>0){
            favorite = true;
        }
        if (cursor.moveToFirst()){
            // Only a hit updates favoriteId.
            favoriteId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return favorite;
    }

    @Override
    public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal, parent, false);
        return new StickerViewHolder(v);
    }

    /**
     * Clears all button animations.
     */
    public void clearAnimations() {
        // Requires showPopup to have run, since the button fields are null until then.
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
     * Saves the current sticker as a favorite.
     */
    public void saveFavorite() {
        // Rebuilds the helper on each call; the saved name is stickerKey.
        favoritesHelper = new FavoritesDatabaseHelper(context);
        favorite=new FavoriteSticker();
        favorite.setName(stickerKey);
        if(!isFavorite(stickerKey)){
            // Only save sticker to database, if it is NOT already there
            favoritesHelper.addFavorite(favorite);
        }
    }

    /**
     * Shares current image to an app, using an intent.
     */
    void shareToApp(String appPackageName, String appName) {
        shared = false;
        // Query intent for activities that accept an image/jpeg ACTION_SEND.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Intent.createChooser(shareIntent, "send image");

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that handle the default category.
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo app : activityList) {
            // Prefix match, so a package whose name extends appPackageName also counts; the break
            // below sends to the first match only.
            if ((app.activityInfo.packageName).startsWith(appPackageName)) {
                shared = true; // A matching app is installed
                View rootView = dialog.findViewById(R.id.thumbnail);
                // The drawing cache gives a bitmap of the popup thumbnail as currently drawn.
                rootView.setDrawingCacheEnabled(true);
                Bitmap b = rootView.getDrawingCache();
                File root = Environment.getExternalStorageDirectory();
                // Fixed path, so each share overwrites the previous image.jpg.
                File cachePath = new File(root.getAbsolutePath() + "/DCIM/Camera/image.jpg");
                try {
                    cachePath.createNewFile();
                    FileOutputStream ostream = new FileOutputStream(cachePath);
                    try {
                        // Quality 100, the highest JPEG setting.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, "Title", null);
                        // The sent URI is the media store entry, not the file above. If anything in
                        // this block throws, nothing is sent.
                        imageUri = Uri.parse(url);
                    } finally {
                        ostream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rootView.setDrawingCacheEnabled(false);
                    // On failure nothing is sent and no toast is shown; the cache is switched off
                    // before returning.
                    return;
                }
                rootView.setDrawingCacheEnabled(false);
                sendIntent.setType("image/*");
                // Carries the media store URI set above.
                sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // setPackage sends straight to the matched app, without a chooser.
                sendIntent.setPackage(app.activityInfo.packageName);
                break;
            }
        }

        if (shared) {
            context.startActivity(sendIntent);
        } else {
            // appName must end with a space, because it is joined directly to the message text.
            Toast toast = Toast.makeText(context, appName + "is not Installed", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Non-static inner class, so it can read context and write zoomAnimation of its adapter.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public ProgressBar progress;

        /**
         * Initializes the view holder with an image viewer.
         */
        public StickerViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.ivThumb);
            progress = v.findViewById(R.id.progress);
            // Each new holder replaces the shared animation, so the last holder created supplies
            // it.
            zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in); // Zoom-in animation for buttons
        }
    }

    /**
     * Downloads imageUrl into downloadFile; exceptions are printed and the task still completes
     * with null.
     */
    public class ImageDownloadTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Lifts StrictMode limits for this worker thread only.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                URL url = new URL(imageUrl);
                URLConnection ucon = url.openConnection();
                ucon.connect();

                // Reads the downloaded data
                BufferedInputStream bis = new BufferedInputStream(url.openStream());
                // Collects the downloaded bytes before they are written to the file
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int current;
                try {
                    // Reads one byte per call from the buffered stream, collecting the whole body
                    // in memory before writing.
                    while ((current = bis.read()) != -1) {
                        baos.write(current);
                    }
                } finally {
                    bis.close();
                }
                // Opening the stream truncates downloadFile, so each run replaces its contents.
                FileOutputStream fos = new FileOutputStream(downloadFile);
                try {
                    fos.write(baos.toByteArray());
                } finally {
                    fos.close();
                }
                baos.flush();
                baos.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // No work is done after the download finishes.
            super.onPostExecute(result);
        }
    }
}
