/*
 * Click handler that cancels ShowOnlineall's download task, letting it be interrupted if it is
 * running, and then finishes the activity.
 */
package com.example.slideview.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ShowOnlineall onlineall;

    CancelClickListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public void onClick(View view) {
        this.onlineall.downloadTask.cancel(true);
        this.onlineall.finish();
    }
}
