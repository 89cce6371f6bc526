/*
 * Saves the "dontshowagain" flag as true in preferences, then dismisses the dialog.
 */
package com.example.slideview.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowAgainClickListener implements View.OnClickListener {

    final SharedPreferences.Editor editor;
    final Dialog dialog;

    DontShowAgainClickListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // With a null editor nothing is written, but the dialog is still dismissed below.
        if (this.editor != null) {
            this.editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is stored before the dialog closes.
            this.editor.commit();
        }

        dialog.dismiss();
    }
}
