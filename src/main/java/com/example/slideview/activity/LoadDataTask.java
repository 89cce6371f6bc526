/*
 * Background task that replaces ShowOnlineall's category list with every category from its
 * categoryStore, opens a writable database on the activity and records the category count, all off
 * the main thread.
 */
package com.example.slideview.activity;

import android.os.AsyncTask;

class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final ShowOnlineall onlineall;

    LoadDataTask(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        this.onlineall.categories.clear();
        this.onlineall.categories.addAll(this.onlineall.categoryStore.getAllCategories());
        this.onlineall.database = this.onlineall.categoryStore.getWritableDatabase();
        this.onlineall.categoryCount = this.onlineall.categories.size();
        return null;
    }
}
