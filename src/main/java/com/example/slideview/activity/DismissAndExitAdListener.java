/*
 * When the interstitial closes, requests the next ad, dismisses the popup and finishes the
 * activity reached through the owning listener.
 */
package com.example.slideview.activity;

import com.google.android.gms.ads.AdListener;

class DismissAndExitAdListener extends AdListener {
    final ExitDialogClickListener owner;

    DismissAndExitAdListener(ExitDialogClickListener owner) {
        this.owner = owner;
    }

    public void onAdClosed() {
        owner.activity.loadAdRequest();
        owner.activity.popupDialog.dismiss();
        owner.activity.finish();
    }
}
