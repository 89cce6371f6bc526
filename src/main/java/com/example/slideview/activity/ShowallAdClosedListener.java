/*
 * When ShowallActivity's interstitial closes, this starts the next ad load with requestAd and then
 * finishes the activity.
 */
package com.example.slideview.activity;

class ShowallAdClosedListener extends com.google.android.gms.ads.AdListener {
    final ShowallActivity activity;

    ShowallAdClosedListener(ShowallActivity showallActivity) {
        this.activity = showallActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.requestAd();
        this.activity.finish();
    }
}
