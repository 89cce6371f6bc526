/*
 * RecyclerView adapter for a grid of images bundled as drawable resources, where a tap leads to a
 * share dialog. onBindViewHolder builds an android.resource URI from each item's name plus its
 * position and attaches a ShareAppTabListener. showPopup builds the dialog, loads imageUrl into
 * its thumbnail and gives each button a listener that receives this adapter. The dialog views,
 * imageUrl, drawableName and imageFile live on the adapter rather than on each holder, so every
 * showPopup call replaces the previous dialog's state. shareImage copies the resource named by
 * drawableName into imageFile and sends it through FileProvider to an app picked by package
 * prefix.
 */
package com.example.slideview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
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
import java.util.Iterator;
import java.util.List;

public class ShareImageAdapter extends RecyclerView.Adapter<ShareImageAdapter.ImageViewHolder> {
    public Context context;
    /**
     * Assigned by showPopup from the newest dialog; null until showPopup has run once.
     */
    Button whatsappButton, facebookButton, instagramButton, messengerButton, moreButton, closeButton, flipMirrorButton, flipRotateButton;
    MaterialFavoriteButton favoriteButton;
    ImageView thumbnail;
    /**
     * Loaded in onCreateViewHolder, so it stays null until the first holder is created.
     */
    Animation zoomInAnimation;
    /**
     * showPopup parses this as a URI and DownloadTask opens it as a URL, so it must hold the image
     * location before either runs.
     */
    String imageUrl = "";
    /**
     * Set to true only once shareImage finds an app whose package matches the requested prefix.
     */
    boolean shareReady = false;
    Dialog popupDialog;
    /**
     * Named once from currentTimeMillis when the adapter is built (img<millis>.gif), so every save
     * and download from this adapter writes this one file.
     */
    File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "img" + System.currentTimeMillis() + ".gif");
    /**
     * Created along with the adapter, and an AsyncTask instance can be executed only once.
     */
    DownloadTask downloadTask = new DownloadTask();
    /**
     * Resource name that saveDrawableToFile looks up; it must be set before shareImage is called.
     */
    String drawableName = "";
    private List<ImageItem> images;

    public ShareImageAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    // Shares the image through the first installed app whose package starts with the given prefix
    void shareImage(String packageName, String appName) {
        // Reset so that a match from an earlier call does not carry over when no app matches this
        // time.
        shareReady = false;
        Intent sendIntent;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Intent.createChooser(intent, "send image");
        // The query intent above only selects candidate apps; this separate intent is the one
        // actually started.
        sendIntent = new Intent("android.intent.action.SEND");
        // Lists only activities that accept ACTION_SEND for image/jpeg.
        Iterator<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (true) {
            if (!resolveInfos.hasNext()) {
                break;
            }
            ResolveInfo resInfo = resolveInfos.next();
            // packageName is matched as a package-name prefix and the first match wins; the intent
            // targets the matched package. A file that was not saved is not shared.
            if (resInfo.activityInfo.packageName.startsWith(packageName)) {
                shareReady = true;
                if (!saveDrawableToFile()) {
                    return;
                }
                sendIntent.setType("image/*");
                // The authority must equal the FileProvider declared for this app, and imageFile
                // must sit under a path that provider exposes, or getUriForFile throws.
                sendIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "emoicons.com.Stickersforemofbwhatsapp.provider", imageFile));
                sendIntent.setPackage(resInfo.activityInfo.packageName);
                break;
            }
        }
        // For example, an uninstalled app leaves shareReady false, and the toast shows appName
        // instead of starting an activity.
        if (shareReady)
            context.startActivity(sendIntent);
        else
            Toast.makeText(context, appName + "is not Installed", Toast.LENGTH_LONG).show();
    }

    // Copies the named drawable resource into imageFile so it can be shared; false when it could not
    final boolean saveDrawableToFile() {
        try {
            // getIdentifier returns 0 when no drawable has this name; openRawResource(0) then
            // throws, and the catch turns that into false.
            int imgId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            InputStream in = context.getResources().openRawResource(imgId);
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int current = 0;
            try {
                // Copies one byte at a time into memory, so the whole resource is held in the byte
                // array before anything is written.
                while ((current = bis.read()) != -1) {
                    baos.write(current);
                }
            } finally {
                in.close();
            }
            // FileOutputStream truncates the file, so each save replaces whatever the shared
            // imageFile held before.
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progressBar;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            progressBar = view.findViewById(R.id.progress);
            // The spinner starts hidden for grid items.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog on each call and points the adapter-wide view fields at its views, so
     * later clearAnimations calls affect this latest dialog.
     */
    public void showPopup(View v) {
        popupDialog = new Dialog(context);
        popupDialog.setContentView(R.layout.custompopup);

        closeButton = popupDialog.findViewById(R.id.btnclose);
        whatsappButton = popupDialog.findViewById(R.id.btnwhatsapp);
        facebookButton = popupDialog.findViewById(R.id.btnfacebook);
        instagramButton = popupDialog.findViewById(R.id.btninstagram);
        messengerButton = popupDialog.findViewById(R.id.btnmessenger);
        moreButton = popupDialog.findViewById(R.id.btnmore);
        thumbnail = popupDialog.findViewById(R.id.thumbnail);
        flipMirrorButton = popupDialog.findViewById(R.id.btnflipmirror);
        flipRotateButton = popupDialog.findViewById(R.id.btnfliprotate);
        favoriteButton = popupDialog.findViewById(R.id.favorite_button);

        // The layout also contains favorite and flip controls; they are hidden here so this dialog
        // offers only the share buttons and close.
        favoriteButton.setVisibility(View.INVISIBLE);
        flipMirrorButton.setVisibility(View.INVISIBLE);
        flipRotateButton.setVisibility(View.INVISIBLE);

        // imageUrl is parsed as a URI string, so it has to be a full URI such as an
        // android.resource path.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Uri.parse(imageUrl));

        requestBuilder.listener(new DrawableLoadListener(this));

        requestBuilder
                .into(thumbnail);


        closeButton.setOnClickListener(new CloseClickListener3(this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        facebookButton.setOnClickListener(new FacebookClickListener2(this));
        instagramButton.setOnClickListener(new InstagramClickListener2(this));
        messengerButton.setOnClickListener(new MessengerButtonListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show throws when the context no longer has a live window; the exception is only logged,
        // so a tap in that state does not crash.
        try {
            popupDialog.show();
        } catch (Exception e) {
            Log.e("hj", "Json parsing error: " + e.getMessage());
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageItem image = images.get(position);
        // The resource name is the item name with its position appended; for example name "smile"
        // at position 3 gives drawable smile3.
        String imageName = image.getName() + position;
        String drawablePackage = context.getPackageName();
        String drawablePath = "android.resource://" + drawablePackage + "/drawable/" + imageName;
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Uri.parse(drawablePath));
        // Requests a thumbnail at 80% of the target size, which is shown while the full image
        // loads.
        requestBuilder.thumbnail(0.8f);
        requestBuilder.listener(new GalleryImageLoadListener(this));
        requestBuilder.into(holder.thumbnail);
        // Each bind installs a fresh listener that carries this item's name and path, so a
        // recycled holder does not keep the previous item's values.
        holder.thumbnail.setOnClickListener(new ShareAppTabListener(this, imageName, drawablePath));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_image, parent, false);
        // Reloaded for every new holder and stored on the adapter, so only the most recently
        // loaded instance is kept.
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        return new ImageViewHolder(itemView);
    }

    public class DownloadTask extends AsyncTask<String, String, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(String... aurl) {
            // setThreadPolicy applies only to the calling thread, so this relaxes the policy for
            // the background worker alone.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                // The execute arguments are ignored; the task downloads whatever imageUrl holds
                // when it runs.
                URL url = new URL(imageUrl);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this is the downloader method
                InputStream in = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream out = new ByteArrayOutputStream();

                int current = 0;
                try {
                    while ((current = in.read()) != -1) {
                        out.write(current);
                    }
                } finally {
                    in.close();
                }
                // Writes to the same imageFile that saveDrawableToFile uses, replacing its
                // content.
                FileOutputStream fos = new FileOutputStream(imageFile);
                try {
                    fos.write(out.toByteArray());
                } finally {
                    fos.close();
                }
                out.flush();
                out.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }

    /**
     * Acts on the close button and the five share buttons, not the flip buttons; all six must be
     * non-null, so showPopup has to have run first.
     */
    public void clearAnimations() {
        closeButton.clearAnimation();
        whatsappButton.clearAnimation();
        facebookButton.clearAnimation();
        instagramButton.clearAnimation();
        messengerButton.clearAnimation();
        moreButton.clearAnimation();
    }
}
