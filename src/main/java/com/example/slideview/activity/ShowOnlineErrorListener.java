package com.example.slideview.activity;

import android.util.Log;

class ShowOnlineErrorListener implements b.a.a.s.a_2 {
    final ShowOnlineall onlineall;

    ShowOnlineErrorListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    /**
     * Only logs the failure, so stickers keeps its previous contents and no popup is shown.
     */
    @Override
    public void a(b.a.a.x volleyError) {
        Log.e(this.onlineall.logTag, "Error: " + volleyError.getMessage());
    }
}
