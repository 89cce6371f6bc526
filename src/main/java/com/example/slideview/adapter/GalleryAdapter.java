/*
 * Shows favourite stickers in a grid and, when a row is tapped, a popup dialog with share buttons
 * and a favourite star for that sticker. ItemClickListener sets drawableName and imageUri from the
 * tapped row, and then showPopup builds the dialog and wires one listener per button. Every
 * listener holds this adapter and reads its package-visible fields: the dialog, the buttons,
 * zoomAnimation, drawableName, favoriteId and isFavorite. Sharing decodes the drawable resource
 * named drawableName, inserts it into the media store and sends the URI it gets back. Favourite
 * state is kept in the SQLite table "favorites" keyed by posterpath, which isFavorite queries
 * through the database field that loadData opens.
 */
package com.example.slideview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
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
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {
    Dialog dialog;
    ImageView thumbnail;
    Button closeButton;
    Button whatsappButton;
    Button facebookButton;
    Button instagramButton;
    Button messengerButton;
    Button moreButton;
    /**
     * Loaded in each ImageViewHolder constructor, so it is set once any grid row exists, which is
     * before any popup button can play it.
     */
    Animation zoomAnimation;
    /**
     * Opened once by loadData and kept for the adapter's whole life; isFavorite reads through it.
     */
    private SQLiteDatabase database;
    FavoritesDatabaseHelper favoritesDb;
    private FavoriteSticker selectedImage;
    MaterialFavoriteButton favoriteButton;
    String previewPath = "";
    /**
     * Set by ItemClickListener to an android.resource URI for the tapped drawable; showPopup loads
     * it into the popup thumbnail.
     */
    String imageUri = "";
    boolean packageFound = false;
    File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "img" + System.currentTimeMillis() + ".jpg");
    /**
     * Row id of the last favourite that isFavorite matched; the star's remove branch deletes this
     * id.
     */
    int favoriteId = 0;
    /**
     * Star state of the open popup, set by showPopup and flipped by FavoriteClickListener.
     */
    boolean isFavorite = false;
    /**
     * Copied from drawableName in showPopup; it is the posterpath value looked up in favorites.
     */
    String posterPath = "";
    /**
     * Resource name of the popup's sticker. Sharing turns it into a drawable id with
     * getIdentifier, and addFavorite stores it as the favourite's name.
     */
    String drawableName = "";
    int itemCount = 0;
    /**
     * Rewritten on every bind, so it holds the URI of the row bound last, not of the row tapped.
     */
    String lastResourceUri = "";
    Context context;
    /**
     * Shares the sticker named by drawableName to the first listed activity whose package starts
     * with packageName. appName labels the toast shown when none is found, so "Whatsapp " gives
     * "Whatsapp is not Installed".
     */
    void shareToApp(String packageName, String appName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/jpeg");
        Intent.createChooser(intent, "send image");
        Intent sendIntent = new Intent("android.intent.action.SEND");
        packageFound = false;
        // Only activities that accept the default category are listed.
        for (ResolveInfo resolveInfo : this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (resolveInfo.activityInfo.packageName.startsWith(packageName)) {
                packageFound = true;

                Resources resources = context.getResources();
                // The shared image is the app's own drawable named drawableName, re-encoded as a
                // full-quality JPEG, not the bitmap shown in the dialog.
                int resId = resources.getIdentifier(drawableName, "drawable", context.getPackageName());


                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                // A failed insert gives no path, and then nothing is shared.
                if (path == null) {
                    return;
                }
                Uri imageUri = Uri.parse(path);

                sendIntent.setType("image/*");
                sendIntent.putExtra("android.intent.extra.STREAM", imageUri);
                // Limiting the intent to the matched package sends it straight to that app with no
                // chooser.
                sendIntent.setPackage(resolveInfo.activityInfo.packageName);
                break;
            }
        }
        if (packageFound) {
            context.startActivity(sendIntent);
        } else
            Toast.makeText(this.context, appName + "is not Installed", Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces items with a copy of the shown rows, starts the background refill and opens
     * database. isFavorite queries database, so this must run before it.
     */
    private void loadData() {
        // The copy is a new ArrayList that LoadFavoritesTask clears and refills, and the list
        // passed to the constructor is left as it was.
        items = new ArrayList<>(items);
        favoritesDb = new FavoritesDatabaseHelper(context);
        // The task reads favoritesDb in the background, so favoritesDb must be assigned on the
        // line above before the task starts.
        loadFavorites();
        // One connection serves every popup of this adapter.
        if (database == null) {
            database = new FavoritesDatabaseHelper(context).getWritableDatabase();
        }
        // Read right after the copy and before the background refill ends, so it counts the rows
        // shown at that moment.
        itemCount = items.size();
    }

    private void loadFavorites() {
        new LoadFavoritesTask(this).execute();
    }

    List<FavoriteSticker> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GalleryAdapter(Context ctx, List<FavoriteSticker> items) {
        context = ctx;
        this.items = items;
    }

    /**
     * Runs on every row tap, so each tap builds a new Dialog and new listeners, and the button
     * fields end up pointing at the newest dialog's views.
     */
    public void showPopup(View view) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custompopup);
        closeButton = dialog.findViewById(R.id.btnclose);
        whatsappButton = dialog.findViewById(R.id.btnwhatsapp);
        facebookButton = dialog.findViewById(R.id.btnfacebook);
        instagramButton = dialog.findViewById(R.id.btninstagram);
        messengerButton = dialog.findViewById(R.id.btnmessenger);
        moreButton = dialog.findViewById(R.id.btnmore);
        thumbnail = dialog.findViewById(R.id.thumbnail);
        favoriteButton = dialog.findViewById(R.id.favorite_button);
        loadData();
        // imageUri was set by ItemClickListener just before this call. SilentImageListener returns
        // false from both callbacks, so Glide handles success and failure as usual.
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(Uri.parse(imageUri));
        request.listener(new SilentImageListener(this));
        request.into(thumbnail);
        closeButton.setOnClickListener(new CloseClickListener2(this));
        whatsappButton.setOnClickListener(new WhatsappShareListener(this));
        facebookButton.setOnClickListener(new FacebookShareListener(this));
        instagramButton.setOnClickListener(new InstagramShareListener(this));
        messengerButton.setOnClickListener(new MessengerShareListener(this));
        moreButton.setOnClickListener(new MoreShareListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        // posterPath must be set before the lookup below and before FavoriteClickListener reads it
        // when removing.
        posterPath = drawableName;
        // A match here also sets favoriteId, which the star's remove branch deletes.
        if (isFavorite(posterPath)) {
            favoriteButton.setFavorite(true);
            isFavorite = true;
        } else {
            favoriteButton.setFavorite(false);
            isFavorite = false;
        }
        // A transparent window background leaves only the popup layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            dialog.dismiss();
            dialog.show();
        } catch (Exception ex) {
            // If showing the dialog fails, the exception text appears in a short toast and is not
            // thrown on.
            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        lastResourceUri = "android.resource://" + context.getPackageName() + "/drawable/" + items.get(position).getName();
        // The spinner is shown on every bind, and HideProgressImageListener hides it when the load
        // succeeds or fails.
        holder.progressBar.setVisibility(View.VISIBLE);

        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(Uri.parse(lastResourceUri));
        request.listener(new HideProgressImageListener(this, holder));
        request.into(holder.imageView);
        // This replaces the ThumbnailClickListener set in the holder's constructor, so tapping a
        // bound row opens the popup.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }


    /**
     * Looks up poster in the posterpath column of favorites, with a limit of one row. If the table
     * holds _id 7 with posterpath "smile", isFavorite("smile") returns true and sets favoriteId to
     * 7. With no match it returns false and leaves favoriteId as it was.
     */
    public boolean isFavorite(String poster) {
        String[] columns = new String[]{"_id", "posterpath"};
        String selection = "posterpath =?";
        Cursor cursor = database.query("favorites", columns, selection, new String[]{poster}, null, null, null, "1");
        boolean exists = cursor.getCount() > 0;
        if (cursor.moveToFirst()) {
            favoriteId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return exists;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.thumbnail);
            progressBar = view.findViewById(R.id.progress);
            // Each new holder overwrites the shared zoomAnimation field with a freshly loaded
            // copy.
            zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
            view.setOnClickListener(new ThumbnailClickListener(this, GalleryAdapter.this));
        }
    }

    /**
     * Stops any running animation on all six popup buttons so only the tapped one animates.
     * showPopup must have set these fields first.
     */
    public void clearAnimations() {
        closeButton.clearAnimation();
        whatsappButton.clearAnimation();
        facebookButton.clearAnimation();
        instagramButton.clearAnimation();
        messengerButton.clearAnimation();
        moreButton.clearAnimation();
    }

    /**
     * Stores drawableName as a new favourite only when isFavorite does not already find it, so a
     * name already in favorites is not added again.
     */
    public void addFavorite() {
        favoritesDb = new FavoritesDatabaseHelper(this.context);
        selectedImage = new FavoriteSticker();
        selectedImage.setName(drawableName);
        if (!isFavorite(drawableName)) {
            favoritesDb.addFavorite(selectedImage);
        }
    }
}
