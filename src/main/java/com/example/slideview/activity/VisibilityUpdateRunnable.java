package com.example.slideview.activity;

class VisibilityUpdateRunnable implements Runnable {
    final ShowOnlineall onlineall;

    VisibilityUpdateRunnable(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    /**
     * Once the title's category exists, the download frame is disabled, and nothing in this
     * runnable ever re-enables it.
     */
    @Override
    public void run() {
        if (this.onlineall.categoryExists(this.onlineall.title)) {
            this.onlineall.addedTextView.setVisibility(0);
            this.onlineall.downloadTextView.setVisibility(8);
            this.onlineall.downloadFrame.setEnabled(false);
            return;
        }
        this.onlineall.addedTextView.setVisibility(8);
        this.onlineall.downloadTextView.setVisibility(0);
    }
}
