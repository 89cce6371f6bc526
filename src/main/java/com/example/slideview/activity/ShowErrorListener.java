/*
 * Volley error handler for OnlineActivity. It logs the error message under a fixed tag and shows
 * the activity's error popup, anchored on the window's root view.
 */
package com.example.slideview.activity;

import android.util.Log;

class ShowErrorListener implements com.android.volley.Response.ErrorListener {
    final OnlineActivity activity;

    ShowErrorListener(OnlineActivity onlineActivity) {
        this.activity = onlineActivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("GifHeaderParser", "Error: " + volleyError.getMessage());
        this.activity.ShowerrPopup(this.activity.getWindow().getDecorView().getRootView());
    }
}
