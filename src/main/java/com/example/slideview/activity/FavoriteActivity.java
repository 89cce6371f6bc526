/*
 * Favorites screen that shows stickers in a four-column grid, backed by a GalleryAdapter over a
 * list that starts empty and is filled by a FavoriteLoadTask started at the end of setup. onCreate
 * loads a banner, then creates the interstitial and requests its first ad before setupList runs.
 * Both the back key and the Up button leave through showAdAndFinish, which shows the interstitial
 * if one is loaded and otherwise finishes at once.
 */
package com.example.slideview.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.example.slideview.adapter.GalleryAdapter;
import com.example.slideview.database.FavoritesDatabaseHelper;
import com.example.slideview.model.FavoriteSticker;
import com.example.slideview.model.ImageItem;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends android.support.v7.app.AppCompatActivity  {
    private ArrayList<ImageItem> favorites;
    GalleryAdapter adapter;
    FavoritesDatabaseHelper dataHelper;
    /**
     * Created in setupList and handed to GalleryAdapter; it is still empty when the grid is first
     * attached.
     */
    List<FavoriteSticker> items;
    RecyclerView recyclerView;
   TextView description;
  
   String tag = FavoriteActivity.class.getSimpleName();
    /**
     * Created in onCreate; requestAd and showAdAndFinish use it without a null check, so neither
     * may run before onCreate.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * The listener is registered before isLoaded() is checked. When it is false the activity finishes at
     * once, and requestAd() runs in both cases.
     */
    private void showAdAndFinish() {
        interstitialAd.setAdListener(new FavoriteAdListener(this));
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
        requestAd();
    }
    /**
     * Runs a FavoriteLoadTask given this activity; setupList calls it last, after the list,
     * adapter and dataHelper are assigned.
     */
    private void loadFavorites() {
        new FavoriteLoadTask(this).execute();
    }
    private void setupList() {
        this.items = new ArrayList<>();
        this.adapter = new GalleryAdapter(this, this.items);
        // Both branches use four columns, so rotating the screen does not change the grid.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();

        this.dataHelper = new FavoritesDatabaseHelper(this);
        loadFavorites();
    }

    /**
     * Each call starts a fresh interstitial load; showAdAndFinish calls it after every show
     * attempt so that a new ad is requested.
     */
    final void requestAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        this.interstitialAd.loadAd(builder.build());
    }

    @Override
    public void onBackPressed() {
        showAdAndFinish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
       // The theme must be set before super.onCreate and setContentView to apply to the inflated
       // views.
       setTheme(R.style.AppThemecompat);
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragmentclass);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
      
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestAd();

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">Favorite</font>"));

        this.recyclerView = findViewById(R.id.recycler_view);
        this.description = findViewById(R.id.description);
       
        this.favorites = new ArrayList<>();
        // Any exception from setupList is logged and swallowed, and the activity stays open with
        // whatever setup had finished.
        try {
            this.setupList();
        } catch (Exception e) {
            Log.e(this.tag, "Json parsing error: " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // The shared menu resource is reused with its first item hidden.
        menu.getItem(0).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        showAdAndFinish();
        return true;
    }
}
