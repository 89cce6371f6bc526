/*
 * Click handler that dismisses the dialog given at construction, whichever view was clicked.
 */
package com.example.slideview.activity;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;
    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
