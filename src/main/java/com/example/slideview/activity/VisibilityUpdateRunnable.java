/*
 * Runnable that sets ShowOnlineall's download controls by whether a category named by its title
 * exists. If it exists, the "added" label shows and the download frame is disabled.
 */
package com.example.slideview.activity;

import android.view.View;

class VisibilityUpdateRunnable implements Runnable {
    final ShowOnlineall onlineall;

    VisibilityUpdateRunnable(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public void run() {
        if (this.onlineall.categoryExists(this.onlineall.title)) {
            this.onlineall.addedTextView.setVisibility(View.VISIBLE);
            this.onlineall.downloadTextView.setVisibility(View.GONE);
            this.onlineall.downloadFrame.setEnabled(false);
            return;
        }
        // Only visibility is switched here; the download frame's enabled state is not changed on
        // this path.
        this.onlineall.addedTextView.setVisibility(View.GONE);
        this.onlineall.downloadTextView.setVisibility(View.VISIBLE);
    }
}
