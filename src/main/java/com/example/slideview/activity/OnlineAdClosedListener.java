/*
 * Ad listener for OnlineActivity: when the interstitial closes, it requests the next ad through
 * loadAdRequest and then finishes the activity.
 */
package com.example.slideview.activity;

class OnlineAdClosedListener extends com.google.android.gms.ads.AdListener {
    final OnlineActivity activity;

    OnlineAdClosedListener(OnlineActivity onlineActivity) {
        this.activity = onlineActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadAdRequest();
        this.activity.finish();
    }
}
