/*
 * RecyclerView adapter for the category screen that mixes two row kinds: a banner row of four
 * drawable images at positions 0, 4 and 8, and a category row everywhere else. Each category row
 * builds its own horizontal StickerAdapter over the category's images and wires a show-all button,
 * plus a delete button for categories that are not built in. initialize creates the helper and
 * starts CategoryLoadTask, which fills favoriteList and assigns database; hasCategory queries that
 * database, so it only works once the task has run.
 */
package com.example.slideview.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.example.slideview.database.CategoryDatabaseHelper;
import com.example.slideview.model.CategoryImage;
import com.example.slideview.model.CategoryModel;
import com.example.slideview.model.FavoriteSticker;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Backs getItemCount and is indexed directly by adapter position for category rows.
     */
    public ArrayList<CategoryModel> categories;
    List<FavoriteSticker> favoriteList;

    int counter = 0;
    int offset = 0;
    int total = 0;
    Intent shareIntent = new Intent();
    /**
     * Set by hasCategory to the _id of the last matching row; left unchanged when nothing matches.
     */
    int categoryId = 0;

    CategoryDatabaseHelper categoryHelper;
    /**
     * Assigned by CategoryLoadTask on its background thread, not by initialize.
     */
    SQLiteDatabase database;

    /**
     * Initializes the adapter with a list of image data.
     */
    public CategoryAdapter(Context context, ArrayList<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Initializes the database.
     */
    final void initialize() {
        favoriteList = new ArrayList<>();
        categoryHelper = new CategoryDatabaseHelper(context);
        // The task is an AsyncTask, so favoriteList and database are filled after initialize
        // returns.
        loadCategories(); // Load the stored entries
    }

    /**
     * Loads the stored categories from the database.
     */
    private void loadCategories() {
        CategoryLoadTask categoryLoadTask = new CategoryLoadTask(this);
        categoryLoadTask.execute(); // Start process of loading database list
    }

    @Override
    public int getItemCount()
    {
        // Counts every entry, including those whose positions are shown as banners.
        return categories.size();
    }

    /**
     * Checks if the provided category is present in the database; a found row's _id is kept in
     * categoryId.
     */
    public boolean hasCategory(String path) {
        boolean haspath = false;
        String[] columns = { "_id", "categoryname", "categorycount" };
        String [] selectionArg={path};
        int limit = 1;
        String sortOrder = null;
        // Limit 1 makes the count below 0 or 1. Requires database to have been assigned by
        // CategoryLoadTask.
        Cursor cursor = database.query("category", columns,
                "categoryname =?", selectionArg, null, null, sortOrder, Integer.toString(limit));
        if (cursor.getCount() > 0) { haspath = true; }
        if (cursor.moveToFirst()) {
            // Only a match updates this, so after a miss categoryId still holds the previous hit.
            categoryId = cursor.getInt(cursor.getColumnIndex("_id"));
        }
        cursor.close();
        return haspath;
    }

    /**
     * The position <= 9 cap ends banners after position 8: position 12 has 12 % 4 == 0 but is
     * above 9, so it is a category row.
     */
    @Override
    public int getItemViewType(int position) {
        // Banner rows at positions 0, 4 and 8
        return (position % 4 == 0 && position <= 9) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is a banner row and anything else a category row, matching getItemViewType.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_self, parent, false);
            return new AdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical, parent, false);
            return new CategoryViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, for example from an empty name below, is logged and the row
        // is left as it was.
        try {
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                CategoryAdapter.CategoryViewHolder categoryHolder = (CategoryAdapter.CategoryViewHolder) holder;
                // Indexed by the raw position, so the entries at indexes 0, 4 and 8 are not shown
                // as category rows.
                CategoryModel categoryModel = categories.get(position);
                String name = categoryModel.getName();
                // Capitalizes only the first character, e.g. "flirty" becomes "Flirty"; an empty
                // name throws and falls to the catch.
                String catname = name.substring(0, 1).toUpperCase() + name.substring(1);
                ArrayList<CategoryImage> stickers = categoryModel.getImages();
                categoryHolder.titleView.setText(catname);

                // A fresh StickerAdapter is created on every bind, so it never carries state from
                // a recycled row.
                StickerAdapter stickerAdapter = new StickerAdapter(context, stickers);
                // Fixed size tells the inner list that its own size does not depend on its
                // contents.
                categoryHolder.stickerRecycler.setHasFixedSize(true);
                categoryHolder.stickerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                categoryHolder.stickerRecycler.setAdapter(stickerAdapter);

                // Receives both the raw name and the capitalized title.
                categoryHolder.moreButton.setOnClickListener(new ShowAllClickListener(this, categoryModel, name, catname));

                // The nine built-in categories cannot be deleted, so their delete button is
                // hidden; GONE also removes its space from the layout.
                if ((name.equals("cheers") || name.equals("cute") || name.equals("dash") || name.equals("flirty") || name.equals("heart"))
                        || name.equals("joy") || name.equals("smiley") || name.equals("square") || name.equals("yellowish")) {
                    categoryHolder.deleteButton.setVisibility(View.GONE);
                } else {
                    categoryHolder.deleteButton.setVisibility(View.VISIBLE);
                    // Gets the capitalized title, not the raw name, plus the row's position.
                    categoryHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, catname, position));
                }
            } else {
                AdViewHolder adHolder = (AdViewHolder) holder;

                // One listener covers the whole banner layout, apart from the four images.
                adHolder.clickLayout.setOnClickListener(new AdClickListener(this));

                // Prepare for banner image
                com.bumptech.glide.RequestBuilder<Drawable> ad1RequestBuilder = Glide.with(context).load(Uri.parse("android.resource://" + context.getPackageName()
                        + "/drawable/" + "ad1"));
                // Glide first shows a copy at 0.8 of the target size while the full image loads.
                ad1RequestBuilder.thumbnail(0.8f);
                ad1RequestBuilder.listener(new AdLoadListener1(this));
                ad1RequestBuilder.into(adHolder.app1Button);

                com.bumptech.glide.RequestBuilder<Drawable> ad2RequestBuilder = Glide.with(context).load(Uri.parse("android.resource://" + context.getPackageName()
                        + "/drawable/" + "ad2"));
                ad2RequestBuilder.thumbnail(0.8f);
                ad2RequestBuilder.listener(new AdLoadListener2(this));
                ad2RequestBuilder.into(adHolder.app2Button);

                com.bumptech.glide.RequestBuilder<Drawable> ad3RequestBuilder = Glide.with(context).load(Uri.parse("android.resource://" + context.getPackageName()
                        + "/drawable/" + "ad3"));
                ad3RequestBuilder.thumbnail(0.8f);
                ad3RequestBuilder.listener(new AdLoadListener3(this));
                ad3RequestBuilder.into(adHolder.app3Button);

                com.bumptech.glide.RequestBuilder<Drawable> ad4RequestBuilder = Glide.with(context).load(Uri.parse("android.resource://" + context.getPackageName()
                        + "/drawable/" + "ad4"));
                ad4RequestBuilder.thumbnail(0.8f);
                ad4RequestBuilder.listener(new AdLoadListener4(this));
                ad4RequestBuilder.into(adHolder.app4Button);
            }
        } catch (Exception e) {
            // Logging is the only handling; nothing is rethrown.
            Log.e("tag", "Json parsing error: " + e.getMessage());
        }
    }

    /**
     * Holds the banner row's click area and its four image slots, looked up once per inflated
     * view.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout clickLayout;
        ImageView app1Button;
        ImageView app2Button;
        ImageView app3Button;
        ImageView app4Button;

        public AdViewHolder(View view) {
            super(view);
            clickLayout = view.findViewById(R.id.lytclicks);
            app1Button = view.findViewById(R.id.btn_app1);
            app2Button = view.findViewById(R.id.btn_app2);
            app3Button = view.findViewById(R.id.btn_app3);
            app4Button = view.findViewById(R.id.btn_app4);
        }
    }

    /**
     * Holds the title, inner sticker list and the two buttons of a category row.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView stickerRecycler;
        Button moreButton;
        Button deleteButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            stickerRecycler = itemView.findViewById(R.id.recycler_view1);
            titleView = itemView.findViewById(R.id.txttite);
            moreButton = itemView.findViewById(R.id.btnmore);
            deleteButton = itemView.findViewById(R.id.btndelete);
        }
    }
}
