package com.example.slideview.adapter;

import android.os.AsyncTask;

import com.example.slideview.model.FavoriteSticker;

import java.util.List;

/**
 * Reads favoritesDb off the main thread, then refills the adapter's items on the UI thread and
 * notifies the grid. items and favoritesDb must both be set before execute.
 */
class LoadFavoritesTask extends AsyncTask<Void, Void, List<FavoriteSticker>> {
    final GalleryAdapter owner;

    LoadFavoritesTask(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    protected List<FavoriteSticker> doInBackground(Void... voids) {
        return this.owner.favoritesDb.getAllFavorites();
    }

    @Override
    protected void onPostExecute(List<FavoriteSticker> favorites) {
        this.owner.items.clear();
        this.owner.items.addAll(favorites);
        this.owner.notifyDataSetChanged();
    }
}
