/*
 * Screen for one online sticker pack, described by a base URL, extension, sticker count and title
 * from the launching intent; it shows the title, a tray image from sticker 1 and a four-column
 * grid. DownloadStickersTask fetches stickers 1 to count, writes each as a JPEG in a folder named
 * after the app and pack title on external storage, and records the pack as a category row after
 * the last one. The task and the UI share title, count, statusMessage and downloadFinished, which
 * cancelDownload checks before stopping a running task. Back and up show an interstitial ad when
 * one is loaded.
 */
package com.example.slideview.activity;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;

import com.example.slideview.BottomFadingRecyclerView;
import com.example.slideview.adapter.SmallThumbAdapter;
import com.example.slideview.app.AppController;
import com.example.slideview.database.CategoryDatabaseHelper;
import com.example.slideview.model.FavoriteSticker;
import com.example.slideview.model.ImageItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShowOnlineall extends AppCompatActivity {
    Handler handler = new Handler();
    int categoryCount = 0;
    TextView packNameView, authorView;
    ImageView trayImage;
    private BottomFadingRecyclerView recyclerView;
    List<FavoriteSticker> categories;
    ArrayList<ImageItem> stickers;
    int count;
    /**
     * Filled from the intent extras in onCreate; the task builds each sticker URL from imageUrl, a
     * number and extension, and names the folder and files after title.
     */
    String imageUrl = "", title = "", extension = "";
    String logTag = ShowOnlineall.class.getSimpleName();
    /**
     * Only a starting value: saveBitmap replaces it with each sticker's file as it writes.
     */
    File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "img" + System.currentTimeMillis() + ".jpg");
    /**
     * Set by categoryExists, as a side effect, to the _id of the matched row.
     */
    int categoryId;
    TextView downloadTextView,addedTextView;
    SQLiteDatabase database;
    FrameLayout downloadFrame;
    Animation flyInAnimation;
    Dialog loadingDialog;
    SmallThumbAdapter adapter;
    ProgressBar progressBar;
    private FavoriteSticker category;
    CategoryDatabaseHelper categoryStore;
    /**
     * An AsyncTask runs only once, so a failed download leaves a new task here for the retry.
     */
    DownloadStickersTask downloadTask = new DownloadStickersTask();
    /**
     * True while no download is running: showLoadingDialog sets it false, and onPostExecute and
     * cancelDownload set it back to true.
     */
    boolean downloadFinished = true;
    /**
     * Written by the task and shown as a toast when the task ends or is cancelled.
     */
    String statusMessage = "";
    public class DownloadStickersTask extends AsyncTask<Void, Void, String> {
        /**
         * Indexed by the 1-based sticker number, so slot 0 stays null.
         */
        Bitmap[] bitmaps = new Bitmap[200];
        /**
         * Set only when the last sticker, number count, has been written and its category
         * recorded.
         */
        boolean categorySaved = false;
        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // mkdir makes a single level, so the app folder is made before the pack folder
                // inside it.
                File rootLocation = Environment.getExternalStorageDirectory();
                File stickerLocation = new File(rootLocation.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                File categoryLocation = new File(rootLocation.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + title);
                if (!stickerLocation.exists()) {
                    stickerLocation.mkdir();
                    if (!categoryLocation.exists()) {
                        categoryLocation.mkdir();
                    }
                } else {
                    if (!categoryLocation.exists()) {
                        categoryLocation.mkdir();
                    }
                }
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // With a base URL B and extension png, i = 2 requests "B2.png". A count of 0 makes
                // no request and saves no category, so the result is reported as failed.
                for (int i=1; i<=count; i++)
                {
                    // Cancellation is checked once per sticker, before its request, so a sticker
                    // already being fetched still completes.
                    if (this.isCancelled()) {
                        statusMessage = "Download cancelled";
                        return null;
                    }
                    String urlStickerName = imageUrl+i+"."+extension;
                    //download data from URL
                    URL url = new URL(urlStickerName);
                    //get a connection to the URL
                    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    //grab the input stream
                    InputStream input = connection.getInputStream();
                    //decode the stream into a Bitmap
                    bitmaps[i] = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                    // A stream that does not decode gives null and no file; if that is the last
                    // sticker, saveCategory never runs and the download counts as failed.
                    if (bitmaps[i] != null) {
                        saveBitmap(bitmaps[i],i,categoryLocation);
                    }
                }
            } catch (IOException e) {
            }
            // An IOException on any sticker, or a sticker or category that is not saved, ends the
            // loop, and the files already written stay on disk.
            return null;
        }
        /**
         * Files are numbered from 0: with title "Cats", sticker 1 becomes "Cats0.jpg" in
         * stickerLocation. Any failure, including one in saveCategory, is rethrown as IOException
         * so doInBackground stops the loop.
         */
        void saveBitmap(Bitmap bitmap,int imageNumber,File stickerLocation) throws IOException {
            try {
                imageFile = new File(stickerLocation, title + (imageNumber - 1) + ".jpg");
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                if (imageNumber == count) {
                    saveCategory();
                    categorySaved = true;
                    statusMessage = "Downloaded to category";
                }
            }
            catch (Exception e) {
                throw new IOException(e);
            }
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Marks the task done so a later back press only finishes the activity.
            downloadFinished = true;
            // Only a pack whose category row was saved shows as added; after a failure the frame
            // stays enabled and starts a new task.
            if (categorySaved) {
                addedTextView.setVisibility(View.VISIBLE);
                addedTextView.setText("Added to Categories");
                downloadFrame.setEnabled(false);
                downloadTextView.setVisibility(View.GONE);
            } else {
                statusMessage = "Download failed";
                downloadTask = new DownloadStickersTask();
            }
            loadingDialog.dismiss();
            Toast.makeText(ShowOnlineall.this,statusMessage,Toast.LENGTH_SHORT).show();
        }
        /**
         * Runs instead of onPostExecute once the task is cancelled; statusMessage reads "Download
         * cancelled" only if doInBackground saw the cancel before returning.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
            Toast.makeText(ShowOnlineall.this,statusMessage,Toast.LENGTH_SHORT).show();
            this.cancel(true);
        }
        /**
         * The loading dialog is shown and downloadFinished set to false before doInBackground
         * starts.
         */
        @Override
        protected void onPreExecute() {
            showLoadingDialog();
            super.onPreExecute();
        }
    }
    InterstitialAd interstitial;
    /**
     * The listener is reset on each call. With no ad loaded, cancelDownload stops any running
     * download and finishes. Either way a new ad is requested.
     */
    private void exitWithAd() {
        interstitial.setAdListener(new ShowOnlineAdClosedListener(this));
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        else {
            cancelDownload();
        }
        requestAd();
    }
    /**
     * Creates the category store that saveCategory writes to, then starts LoadDataTask for this
     * activity.
     */
    final void initData() {
        categories = new ArrayList<>();
        categoryStore = new CategoryDatabaseHelper(this);
        startDownload();
    }
    /**
     * The request goes on the app-wide Volley queue from AppController; the array goes to
     * JsonResponseListener and errors go to ShowOnlineErrorListener.
     */
    private void loadStickerJson() {
        JsonArrayRequest jsonRequest = new JsonArrayRequest("http://www.stickerfeed.example/json/demo/packs/stickerall.json", new JsonResponseListener(this),new ShowOnlineErrorListener(this));

        AppController.getInstance().addToRequestQueue(jsonRequest);
    }
    private void startDownload() {
        new LoadDataTask(this).execute();
    }
    final void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitial.loadAd(adRequest);
    }
    /**
     * The query is limited to one row. Returns true when a category has this name and stores that
     * row's _id in categoryId; with no match categoryId keeps its old value.
     */
    public boolean categoryExists(String categoryName) {
        boolean flag = false;
        Cursor cursor = database.query("category", new String[] {
                "_id","categoryname","categorycount"
        },"categoryname =?", new String[] {
                categoryName
        }, null, null, null,"1");
        if (cursor.getCount() > 0) {
            flag = true;
        }
        if(cursor.moveToFirst()) {
            categoryId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return flag;
    }
    /**
     * Builds a new dialog on each call, replacing the field, and marks a download as running; its
     * cancel button goes to CancelClickListener.
     */
    public void showLoadingDialog(){
        downloadFinished = false;
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.customloading);
        progressBar = loadingDialog.findViewById(R.id.progress);
        Button cancelButton = loadingDialog.findViewById(R.id.btncancel);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }
    /**
     * Cancels the task only while one runs, then finishes the activity in either case.
     */
    void cancelDownload() {
        try{
            if(!downloadFinished) {
                downloadFinished = true;
                downloadTask.cancel(true);
            }
            finish();
        } catch (Exception e) {

        }
    }
    /**
     * Adds the pack as a category named title with count stickers, unless a row with that name
     * exists, so downloading the same pack again adds no duplicate.
     */
    public void saveCategory() {
        category = new FavoriteSticker();
        category.setCategoryName(title);
        category.setCategoryCount(count);
        if(!categoryExists(title)) {
            categoryStore.addCategory(category);
        }
    }
    @Override
    public void onBackPressed() {
        exitWithAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated next.
        setTheme(R.style.AppThemecompat);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showall);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        recyclerView = findViewById(R.id.recycler_view);
        downloadFrame = findViewById(R.id.framedownload);
        packNameView = findViewById(R.id.pack_name);
        authorView = findViewById(R.id.author);
        downloadTextView = findViewById(R.id.txtdownload);
        addedTextView = findViewById(R.id.txtadded);
        trayImage = findViewById(R.id.tray_image);
        // The launching intent must carry imageurl, ext, count and title; count is how many
        // numbered stickers the task fetches.
        imageUrl = getIntent().getExtras().getString("imageurl");
        extension = getIntent().getExtras().getString("ext");
        count = getIntent().getExtras().getInt("count");
        title = getIntent().getExtras().getString("title");
        stickers = new ArrayList<ImageItem>();
        loadingDialog = new Dialog(this);
        flyInAnimation = AnimationUtils.loadAnimation(this, R.anim.fly_in_from_center);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestAd();
        initData();
        // Posted once on the main-thread handler, one second after creation.
        handler.postDelayed(new VisibilityUpdateRunnable(this), 1000);
        //render sticker tray image
        String trayUrl = imageUrl+1+"."+extension;
        // The tray shows sticker 1: with base B and extension png this is "B1.png", shown first as
        // a thumbnail at 0.8 of its size.
        Glide.with(this).load(trayUrl).thumbnail(0.8f).listener(new ImageLoadListener(this)).into(trayImage);
        packNameView.setText(title);
        authorView.setText("samplestudio");
        // Clicks on the download frame go to RetryClickListener; onPostExecute disables the frame
        // once the pack is saved.
        downloadFrame.setOnClickListener(new RetryClickListener(this));
        adapter = new SmallThumbAdapter(this, stickers);
        recyclerView.setAdapter(adapter);
        loadStickerJson();
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + title + "</font>"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The first item of the shared menu is hidden on this screen.
        menu.getItem(0).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow leaves through the same ad path as back.
        if (id == android.R.id.home) {
            exitWithAd();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
