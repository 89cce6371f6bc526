/*
 * Wraps the SQLite file category.db, version 1, which has one table of downloaded packs.
 * getAllCategories reads every row into FavoriteSticker objects through categoryName and
 * categoryCount, addCategory inserts one row, and deleteCategory removes one row by its generated
 * _id. Every call goes through getWritableDatabase, so the first call on a new install runs
 * onCreate. PageFragment reads the list when it builds the Stickers tab.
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
 * The downloaded sticker packs, one row each in table category: the pack's title and its number
 * of stickers. Callers also query the table directly through getWritableDatabase, so the database
 * is left open.
 */
public class CategoryDatabaseHelper extends SQLiteOpenHelper {

    public CategoryDatabaseHelper(Context context) {
        super(context, "category.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryname TEXT, categorycount INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops every stored pack before the table is made again.
        db.execSQL("DROP TABLE IF EXISTS category");
        onCreate(db);
    }

    /**
     * Every row, with categoryName and categoryCount.
     */
    public List<FavoriteSticker> getAllCategories() {
        List<FavoriteSticker> categories = new ArrayList<>();
        // Columns are asked for in this order, so index 0 below is the name and 1 the count; with
        // no selection or ordering, rows come back in the store's own order.
        Cursor cursor = getWritableDatabase().query("category", new String[] {"categoryname", "categorycount"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            FavoriteSticker category = new FavoriteSticker();
            category.setCategoryName(cursor.getString(0));
            // An empty table gives an empty list, not null.
            category.setCategoryCount(cursor.getInt(1));
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    public void addCategory(FavoriteSticker category) {
        ContentValues values = new ContentValues();
        values.put("categoryname", category.getCategoryName());
        values.put("categorycount", category.getCategoryCount());
        // Nothing is unique except _id, so adding the same pack twice stores two rows.
        getWritableDatabase().insert("category", null, values);
    }

    public void deleteCategory(int id) {
        // An id that matches no row deletes nothing and raises no error.
        getWritableDatabase().delete("category", "_id = ?", new String[] {Integer.toString(id)});
    }
}
