/*
 * Toggles whether the sticker shown in GalleryAdapter's popup is a favourite, taking
 * owner.isFavorite as the current state, then updates the star button and shows a toast.
 */
package com.example.slideview.adapter;

import android.view.View;
import android.widget.Toast;

import com.example.slideview.database.FavoritesDatabaseHelper;

class FavoriteClickListener implements View.OnClickListener {
    final GalleryAdapter owner;

    FavoriteClickListener(GalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.isFavorite) {
            this.owner.favoritesDb = new FavoritesDatabaseHelper(this.owner.context);
            // isFavorite is called here only to set owner.favoriteId from posterPath, and its
            // boolean result is ignored. deleteFavorite on the next line removes that id.
            this.owner.isFavorite(this.owner.posterPath);
            this.owner.favoritesDb.deleteFavorite(this.owner.favoriteId);
            this.owner.isFavorite = false;
            Toast.makeText(this.owner.context, "Removed from Favorite", Toast.LENGTH_SHORT).show();
            this.owner.favoriteButton.setFavorite(false);
            return;
        }
        this.owner.favoriteButton.setFavorite(true);
        this.owner.addFavorite();
        this.owner.isFavorite = true;
        Toast.makeText(this.owner.context, "Added to Favorite", Toast.LENGTH_SHORT).show();
    }
}
