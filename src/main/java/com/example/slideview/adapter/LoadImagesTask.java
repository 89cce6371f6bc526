package com.example.slideview.adapter;

import android.os.AsyncTask;

class LoadImagesTask extends AsyncTask<Void, Void, Void> {
    final GalleryAdapter2 viewer;

    LoadImagesTask(GalleryAdapter2 viewer) {
        this.viewer = viewer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Clearing first means the list ends up holding exactly what getAllFavorites returns.
        viewer.favorites.clear();
        viewer.favorites.addAll(viewer.favoritesDb.getAllFavorites());
        return null;
    }
}
