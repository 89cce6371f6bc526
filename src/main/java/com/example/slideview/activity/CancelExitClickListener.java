/*
 * Dialog button handler that cancels the dialog it was clicked in and leaves the activity running.
 */
package com.example.slideview.activity;

import android.content.DialogInterface;

class CancelExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CancelExitClickListener(MainActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
