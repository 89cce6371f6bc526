/*
 * When the interstitial is closed, requests a new ad and then opens the online activity from the
 * main activity.
 */
package com.example.slideview.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OnlineNavAdListener extends AdListener {
    final MainActivity activity;

    OnlineNavAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        activity.requestAd();
        Intent i = new Intent(activity, OnlineActivity.class);
        activity.startActivity(i);
    }
}
