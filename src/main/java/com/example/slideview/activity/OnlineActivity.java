/*
 * Lists sticker categories vertically, loaded from a remote JSON array through Volley. onCreate
 * sets up the interstitial ad, the error dialog and an adapter over an empty list, and only then
 * starts the request. The response goes to GifHeaderParseListener and failures go to
 * ShowErrorListener, and ShowerrPopup shows the server-error dialog. Back and home close the
 * screen through the interstitial ad, and a menu item opens the tutorial.
 */
package com.example.slideview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.example.slideview.adapter.CategoryAdapter2;
import com.example.slideview.app.AppController;
import com.example.slideview.model.CategoryModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class OnlineActivity extends android.support.v7.app.AppCompatActivity {
    private RecyclerView recyclerView;

    InterstitialAd mInterstitialAd;
    ArrayList<CategoryModel> stickers;
    CategoryAdapter2 adapter;
    String extension = "";
    int count = 0, bannerCount = 0, offset = 0;
    Button closeButton;
    Dialog popupDialog;
    Animation zoomInAnimation;
    String urlPrefix = "";

    /**
     * The listener is attached before show so the close event reaches OnlineAdClosedListener.
     * Without a loaded ad, the activity finishes at once. The next ad is requested either way.
     */
    private void exitWithAd() {
        mInterstitialAd.setAdListener(new OnlineAdClosedListener(this));
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
        loadAdRequest();
    }

    /**
     * Volley sends the request on AppController's shared queue and delivers the callbacks on the
     * main thread.
     */
    private void loadStickers() {
        com.android.volley.toolbox.JsonArrayRequest cjr = new com.android.volley.toolbox.JsonArrayRequest(
                "http://www.sticker-server.example/json/designer/stickerforimo/stickerall.json",
                new GifHeaderParseListener(
                        this), new ShowErrorListener(this));
        AppController.getInstance().addToRequestQueue(cjr);
    }

    /**
     * Builds a fresh request on each call; the test device id makes that device receive test ads.
     */
    final void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(
                        "SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Reuses the dialog created in onCreate, so it must not run before onCreate. The close button
     * is bound to AnimatedCloseListener.
     */
    public void ShowerrPopup(View v) {
        popupDialog.setContentView(R.layout.serverpopup);
        closeButton = popupDialog.findViewById(R.id.btnclose);
        TextView description = popupDialog.findViewById(R.id.description);
        description.setText("May be your Internet is slow, \n Please Try Again after Sometime.. \n Till now You can enjoy our offline Categories");
        closeButton.setOnClickListener(new AnimatedCloseListener(this));
        popupDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupDialog.show();
    }

    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemecompat);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);

        // loadAdRequest needs mInterstitialAd, so the ad object is created before the first load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(
                R.string.interstitial_ad_unit_id));
        loadAdRequest();
        popupDialog = new Dialog(this);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        stickers = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        // With a fixed size, content changes from the adapter do not resize the RecyclerView
        // itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The adapter and popupDialog exist before loadStickers runs, so the request's callbacks
        // never find them unset.
        adapter = new CategoryAdapter2(this, stickers);
        recyclerView.setAdapter(adapter);

        loadStickers();
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitWithAd();
                return true;
            // Unlike the sticker grid, this screen leaves the first menu item visible and handles
            // the tutor item.
            case R.id.tutor:
                Intent intent = new Intent(OnlineActivity.this,Tutorial.class);
                intent.putExtra("category","second");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
