/*
 * Toggles the favourite state of the sticker shown in a GalleryAdapter2 popup, taking
 * isFavoriteItem as the current state, then updates the star button and shows a toast.
 */
package com.example.slideview.adapter;

import android.view.View;
import android.widget.Toast;

import com.example.slideview.database.FavoritesDatabaseHelper;

class DetailFavoriteClickListener implements View.OnClickListener {
    final GalleryAdapter2 owner;

    DetailFavoriteClickListener(GalleryAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.isFavoriteItem) {
            this.owner.favoritesDb = new FavoritesDatabaseHelper(this.owner.context);
            // The lookup by posterPath runs before the delete by favoriteId. FavoriteClickListener
            // needs the same order with GalleryAdapter, where the lookup is what sets that id.
            this.owner.checkFavorite(this.owner.posterPath);
            this.owner.favoritesDb.deleteFavorite(this.owner.favoriteId);
            this.owner.isFavoriteItem = false;
            Toast.makeText(this.owner.context, "Removed from Favorite", Toast.LENGTH_SHORT).show();
            this.owner.favoriteButton.setFavorite(false);
            return;
        }
        this.owner.favoriteButton.setFavorite(true);
        this.owner.addFavorite();
        this.owner.isFavoriteItem = true;
        Toast.makeText(this.owner.context, "Added to Favorite", Toast.LENGTH_SHORT).show();
    }
}
