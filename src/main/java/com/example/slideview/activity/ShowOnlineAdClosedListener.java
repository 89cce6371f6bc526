package com.example.slideview.activity;

class ShowOnlineAdClosedListener extends com.google.android.gms.ads.b_2 {
    final ShowOnlineall onlineall;

    ShowOnlineAdClosedListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    /**
     * When the ad closes, the next ad is requested before cancelDownload runs.
     */
    @Override
    public void a() {
        this.onlineall.requestAd();
        this.onlineall.cancelDownload();
    }
}
