/*
 * Refreshes the adapter's favorites list off the main thread by clearing it and refilling it with
 * every row the favorites helper returns.
 */
package com.example.slideview.adapter;

import android.os.AsyncTask;

class LoadFavoritesTask2 extends AsyncTask<Void, Void, Void> {
    final StickerAdapter adapter;

    LoadFavoritesTask2(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        adapter.favorites.clear();
        adapter.favorites.addAll(adapter.favoritesHelper.getAllFavorites());
        return null;
    }
}
