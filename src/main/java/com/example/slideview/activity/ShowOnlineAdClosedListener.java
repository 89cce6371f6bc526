/*
 * When ShowOnlineall's interstitial closes, this requests the next ad first and then calls the
 * activity's cancelDownload.
 */
package com.example.slideview.activity;

class ShowOnlineAdClosedListener extends com.google.android.gms.ads.AdListener {
    final ShowOnlineall onlineall;

    ShowOnlineAdClosedListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public void onAdClosed() {
        this.onlineall.requestAd();
        this.onlineall.cancelDownload();
    }
}
