/*
 * Interstitial listener for FavoriteActivity that, once the ad is closed, asks for a new ad and
 * then finishes the activity.
 */
package com.example.slideview.activity;

import com.google.android.gms.ads.AdListener;

class FavoriteAdListener extends AdListener {
    final FavoriteActivity activity;
    FavoriteAdListener(FavoriteActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        activity.requestAd();
        activity.finish();
    }
}
