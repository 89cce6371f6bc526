/*
 * Once the interstitial is closed, requests another ad and finishes the activity.
 */
package com.example.slideview.activity;

import com.google.android.gms.ads.AdListener;

class ExitAfterAdListener extends AdListener {
    final Mainstickeractivity activity;
    ExitAfterAdListener(Mainstickeractivity activity) {
        this.activity = activity;
    }
    public void onAdClosed() {
        activity.loadAdRequest();
        activity.finish();
    }
}
