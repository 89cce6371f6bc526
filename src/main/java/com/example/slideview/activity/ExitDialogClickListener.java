/*
 * Popup exit button handler that shows a loaded interstitial and exits when it closes, or
 * otherwise dismisses the popup and finishes at once.
 */
package com.example.slideview.activity;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
        final Mainstickeractivity activity;

        ExitDialogClickListener(Mainstickeractivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            activity.closeButton.startAnimation(activity.zoomInAnimation);
            // The listener is attached before show, so closing the ad runs the dismiss-and-finish
            // path.
            activity.mInterstitialAd.setAdListener(new DismissAndExitAdListener(this));
            if(activity.mInterstitialAd.isLoaded()){
                activity.mInterstitialAd.show();
            }else{
                activity.popupDialog.dismiss();
                activity.finish();
            }
            activity.loadAdRequest();

        }
    }
