/*
 * Dialog button handler that finishes the activity and the activities beneath it in the task that
 * share its affinity.
 */
package com.example.slideview.activity;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        try {
                activity.finish();
                android.support.v4.app.ActivityCompat.finishAffinity(activity);
            } catch (Exception e) {
                activity.finish();
                android.support.v4.app.ActivityCompat.finishAffinity(activity);
            }
    }
}
