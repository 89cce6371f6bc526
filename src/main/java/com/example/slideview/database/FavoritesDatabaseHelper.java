/*
 * Wraps favorites.db, version 1, which has one table of sticker keys in column posterpath.
 * getAllFavorites maps each row to a FavoriteSticker whose name is the key, addFavorite stores a
 * sticker's name, and deleteFavorite removes a row by _id. Keys go in exactly as callers give
 * them, so the favourites grid and the popups must agree on one form.
 */
package com.example.slideview.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.slideview.model.FavoriteSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite stickers, one row each in table favorites. posterpath holds the sticker's key.
 * Callers also query the table directly through getWritableDatabase, so the database is left open.
 */
public class FavoritesDatabaseHelper extends SQLiteOpenHelper {

    public FavoritesDatabaseHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    /**
     * A popup opens the database on the main thread while its load task opens it too, so on first
     * use both may create the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, posterpath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops every favourite.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }

    /**
     * Every row, with name = posterpath.
     */
    public List<FavoriteSticker> getAllFavorites() {
        List<FavoriteSticker> favorites = new ArrayList<>();
        // Only posterpath is read, so _id never reaches FavoriteSticker, and callers that delete
        // by id must find it with their own query.
        Cursor cursor = getWritableDatabase().query("favorites", new String[] {"posterpath"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            FavoriteSticker favorite = new FavoriteSticker();
            favorite.setName(cursor.getString(0));
            favorites.add(favorite);
        }
        cursor.close();
        return favorites;
    }

    public void addFavorite(FavoriteSticker favorite) {
        ContentValues values = new ContentValues();
        // Nothing checks for an existing row, so the same key added twice is stored twice.
        values.put("posterpath", favorite.getName());
        getWritableDatabase().insert("favorites", null, values);
    }

    public void deleteFavorite(int id) {
        // An id that matches no row removes nothing.
        getWritableDatabase().delete("favorites", "_id = ?", new String[] {Integer.toString(id)});
    }
}
