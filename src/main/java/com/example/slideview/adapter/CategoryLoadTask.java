/*
 * Background task that refreshes CategoryAdapter's favoriteList from the category helper and then
 * opens the writable database that hasCategory queries; initialize must have created both fields
 * first.
 */
package com.example.slideview.adapter;

import android.os.AsyncTask;

class CategoryLoadTask extends AsyncTask<Void, Void, Void> {
    final CategoryAdapter categoryAdapter;

    /**
     * Initializes the AsyncTask with the parent adapter.
     */
    CategoryLoadTask(CategoryAdapter categoryAdapter) {
        super();
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Clearing first keeps a rerun from duplicating entries.
        categoryAdapter.favoriteList.clear();
        categoryAdapter.favoriteList.addAll(categoryAdapter.categoryHelper.getAllCategories());
        categoryAdapter.database = categoryAdapter.categoryHelper.getWritableDatabase();
        return null;
    }
}
