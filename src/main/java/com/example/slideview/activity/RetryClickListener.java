/*
 * Retry click handler that reinitialises ShowOnlineall's data through initData and then executes
 * its downloadTask, in that order.
 */
package com.example.slideview.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ShowOnlineall onlineall;

    RetryClickListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public void onClick(View view) {
        this.onlineall.initData();
        this.onlineall.downloadTask.execute();
    }
}
