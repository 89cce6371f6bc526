/*
 * Toggles the shown sticker's favorite state, using adapter.favoriteChecked as the current state
 * and flipping it on each click.
 */
package com.example.slideview.adapter;

import android.view.View;
import android.widget.Toast;

import com.example.slideview.database.FavoritesDatabaseHelper;

    class FavoriteClickListener2 implements View.OnClickListener {
    final StickerAdapter adapter;

    FavoriteClickListener2(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Removal order matters: isFavorite runs before deleteFavorite, which deletes by
        // adapter.favoriteId, and only then are the flag and button reset.
        if (adapter.favoriteChecked) {
            adapter.favoritesHelper = new FavoritesDatabaseHelper(adapter.context);
            adapter.isFavorite(adapter.stickerKey);
            adapter.favoritesHelper.deleteFavorite(adapter.favoriteId);
            adapter.favoriteChecked = false;
            Toast.makeText(adapter.context, "Removed from Favorite", Toast.LENGTH_SHORT).show();
            adapter.favoriteButton.setFavorite(false);
            return;
        }
        // Adding marks the button first, then saves through the adapter and sets the flag so the
        // next click takes the removal path.
        adapter.favoriteButton.setFavorite(true);
        adapter.saveFavorite();
        adapter.favoriteChecked = true;
        Toast.makeText(adapter.context, "Added to Favorite", Toast.LENGTH_SHORT).show();
    }
}
