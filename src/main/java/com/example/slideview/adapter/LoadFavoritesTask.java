package com.example.slideview.adapter;

import android.os.AsyncTask;

/**
 * Refills the adapter's items from favoritesDb off the main thread. items and favoritesDb must
 * both be set before execute.
 */
class LoadFavoritesTask extends AsyncTask<Void, Void, Void> {
    final GalleryAdapter owner;

    LoadFavoritesTask(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        this.owner.items.clear();
        this.owner.items.addAll(this.owner.favoritesDb.getAllFavorites());
        return null;
    }
}
