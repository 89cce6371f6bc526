/*
 * Click handler that closes an OnlineActivity screen: it starts the zoom animation on the close
 * button, dismisses the popup dialog and finishes the activity.
 */
package com.example.slideview.activity;

import android.view.View;

class AnimatedCloseListener implements View.OnClickListener {
    final OnlineActivity activity;

    AnimatedCloseListener(OnlineActivity onlineActivity) {
        this.activity = onlineActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeButton.startAnimation(this.activity.zoomInAnimation);
        this.activity.popupDialog.dismiss();
        this.activity.finish();
    }
}
