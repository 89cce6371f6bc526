package com.example.slideview.activity;

class ShowallAdClosedListener extends com.google.android.gms.ads.b_2 {
    final ShowallActivity activity;

    ShowallAdClosedListener(ShowallActivity showallActivity) {
        this.activity = showallActivity;
    }

    /**
     * Requests the next ad before closing the activity.
     */
    @Override
    public void a() {
        this.activity.requestAd();
        this.activity.finish();
    }
}
