/*
 * A click listener that keeps a CategoryAdapter and, on a tap, uses that adapter's context to open
 * a store web page with ACTION_VIEW.
 */
package com.example.slideview.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's store page when the self-promotion banner is tapped.
 */
class AdClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;

    AdClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=samplestudio");
        // The context is read at click time and must be able to start activities; the system
        // chooses which app handles the link.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
