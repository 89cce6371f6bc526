/*
 * Closes the activity's popup dialog on click, after resetting the button animations and playing
 * the zoom animation on the close button.
 */
package com.example.slideview.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final Mainstickeractivity activity;

    CancelDialogClickListener(Mainstickeractivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.clearButtonAnimations();
        activity.closeButton.startAnimation(activity.zoomInAnimation);
        activity.popupDialog.dismiss();
    }
}
