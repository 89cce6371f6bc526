/*
 * Grid screen for a sticker pack: it reads a base URL, category, count and title from the
 * launching intent, builds count items and shows them four per row. An "offline" category uses
 * GalleryAdapter2 and any other value uses ImageAdapter. Back and up show an interstitial ad when
 * one is loaded and otherwise finish at once.
 */
package com.example.slideview.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.example.slideview.adapter.GalleryAdapter2;
import com.example.slideview.adapter.ImageAdapter;
import com.example.slideview.model.ImageItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;

public class ShowallActivity extends AppCompatActivity  {
    private String tag = ShowallActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    int count = 0;
    /**
     * Filled from the intent extras in onCreate, which must include all four keys with a non-null
     * category.
     */
    String imageUrl = "", category = "",title = "";
    private ArrayList<ImageItem> stickers;
    private ImageAdapter remoteAdapter;
    private GalleryAdapter2 offlineAdapter;
    InterstitialAd interstitial;
    /**
     * With an ad loaded, ShowallAdClosedListener receives its close; either way a new ad is
     * requested for the next exit.
     */
    private void exitWithAd() {
        interstitial.setAdListener(new ShowallAdClosedListener(this));
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        else {
            finish();
        }
        requestAd();
    }
    final void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitial.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        exitWithAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the inflated layout.
        setTheme(R.style.AppThemecompat);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridmain);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        recyclerView = findViewById(R.id.recycler_view);
        imageUrl = getIntent().getExtras().getString("imageurl");
        category = getIntent().getExtras().getString("category");
        count = getIntent().getExtras().getInt("count");
        title = getIntent().getExtras().getString("title");
        stickers = new ArrayList<ImageItem>();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestAd();
        // Every item carries the same name, the base URL: a count of 3 gives three items all named
        // imageUrl, and 0 or less gives an empty grid.
        for(int i = 0; i < count; i++) {
            ImageItem item = new ImageItem();
            item.setName(imageUrl);
            stickers.add(item);
        }
        // Only the exact string "offline" picks GalleryAdapter2.
        if(category.equals("offline")) {
            offlineAdapter = new GalleryAdapter2(this,stickers);
            recyclerView.setAdapter(offlineAdapter);
        }
        else {
            remoteAdapter = new ImageAdapter(this,stickers);
            recyclerView.setAdapter(remoteAdapter);
        }
        // The title is drawn white through an HTML font tag.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + title + "</font>"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Hides the first item of the shared menu here.
        menu.getItem(0).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up goes through the same ad path as back.
        if (id == android.R.id.home) {
            exitWithAd();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
