/*
 * Handles a failed Volley request by logging its message under the activity's tag and showing the
 * error popup anchored on the window's root view.
 */
package com.example.slideview.activity;

import android.util.Log;

class ErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final Mainstickeractivity activity;

    ErrorResponseListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e(activity.tag, "Error: " + error.getMessage());
        activity.ShowerrPopup(activity.getWindow().getDecorView().getRootView());
    }
}
