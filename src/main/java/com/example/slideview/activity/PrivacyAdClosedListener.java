/*
 * Ad listener for PrivacyActivity: when the interstitial closes, it starts the next ad load with
 * loadAdRequest and then finishes the activity.
 */
package com.example.slideview.activity;

class PrivacyAdClosedListener extends com.google.android.gms.ads.AdListener {
    final PrivacyActivity activity;

    PrivacyAdClosedListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadAdRequest();
        this.activity.finish();
    }
}
