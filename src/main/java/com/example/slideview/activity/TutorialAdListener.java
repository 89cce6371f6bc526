/*
 * When the tutorial's interstitial closes, a fresh ad is requested first and then the tutorial
 * finishes.
 */
package com.example.slideview.activity;

import com.google.android.gms.ads.AdListener;

class TutorialAdListener extends AdListener {
    final Tutorial tutorial;

    TutorialAdListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onAdClosed() {
        tutorial.requestAd();
        tutorial.finish();
    }
}
