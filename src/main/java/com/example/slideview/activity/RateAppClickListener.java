package com.example.slideview.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    RateAppClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Opens the store details page for the app id in the URI, or its web page when no store app
     * handles it, then closes the rating dialog.
     */
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=emoicons.com.Stickersforemofbwhatsapp"));
        // The dialog is dismissed only after the intent has been started.
        try {
            context.startActivity(intent) ;
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=emoicons.com.Stickersforemofbwhatsapp")));
        }
        dialog.dismiss();
    }
}
