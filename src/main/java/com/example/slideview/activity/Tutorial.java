/*
 * Tutorial screen that pages through up to three full-size images loaded from drawables named
 * tut0, tut1 and tut2. The "category" extra picks the first page, and choosing the third page
 * hides the start button. Page changes and the two buttons go to listener classes given this
 * activity. Back and up leave through an interstitial ad, and the tutor menu item opens another
 * Tutorial.
 */
package com.example.slideview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.example.slideview.adapter.ImagePagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;
import java.util.List;

public class Tutorial extends AppCompatActivity {
    /**
     * Pages in pager order; a page whose setup throws is left out, so later pages move down one
     * place.
     */
    List<ImageView> pageViews = new ArrayList<>();
    /**
     * Start page, replaced in setupPager when category is "first", "second" or "third".
     */
    int currentPage = 0;
    String category;
    Button startButton,closeButton;
    Animation zoomInAnimation;
    InterstitialAd interstitial;
    /**
     * When no ad is loaded the screen finishes at once; otherwise TutorialAdListener gets the
     * close. A new ad is requested either way.
     */
    private void exitWithAd() {
        interstitial.setAdListener(new TutorialAdListener(this));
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
    void setupPager() {
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        startButton = findViewById(R.id.btn_start);
        closeButton = findViewById(R.id.btnclose);
        ViewPager viewPager = findViewById(R.id.pager);
        for(int i = 0; i < 3; i++) {
            try {
                ImageView imageView = new ImageView(this);
                // Names run tut0 to tut2, matching the page index.
                String tutorialName = "tut"+i;
                // getIdentifier returns 0 when no drawable has that name.
                int resID = getResources().getIdentifier(tutorialName,"drawable", getPackageName());
                Glide.with(this).load(resID).listener(new DrawableLoadListener(this)).into(imageView);
                imageView.setImageResource(resID);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                pageViews.add(imageView);
            }
            catch (Exception e) {

            }
        }
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new TutorialPageChangeListener(this));
        startButton.setOnClickListener(new FirstButtonClickListener(this));
        closeButton.setOnClickListener(new SecondButtonClickListener(this));
        // "first", "second" and "third" open pages 0, 1 and 2; any other value keeps currentPage.
        // A null category throws here, so the extra is required.
        if(category.equals("first"))
            viewPager.setCurrentItem(0);
        else if(category.equals("second"))
            viewPager.setCurrentItem(1);
        else if(category.equals("third")) {
            viewPager.setCurrentItem(2);
            startButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        exitWithAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemecompat);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the app name, drawn white through an HTML font tag.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + getResources().getString(R.string.app_name) + "</font>"));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        requestAd();
        // Read before setupPager, which compares it to pick the start page.
        category = getIntent().getExtras().getString("category");
        setupPager();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        menu.getItem(0).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            exitWithAd();
            return true;
        }

        // Opens a new Tutorial on top of this one, then still falls through to the superclass
        // handler.
        if (id == R.id.tutor) {
            Intent intent = new Intent(this, Tutorial.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
