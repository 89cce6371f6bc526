/*
 * Volley error handler for ShowOnlineall that only logs the message under its logTag; the sticker
 * list and adapter are left as they were.
 */
package com.example.slideview.activity;

import android.util.Log;

class ShowOnlineErrorListener implements com.android.volley.Response.ErrorListener {
    final ShowOnlineall onlineall;

    ShowOnlineErrorListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e(this.onlineall.logTag, "Error: " + volleyError.getMessage());
    }
}
