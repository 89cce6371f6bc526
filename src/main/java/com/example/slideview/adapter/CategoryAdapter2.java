/*
 * Fills a vertical list whose rows are either banner ads or category rows, chosen by position
 * alone: view type 0 gives an AdViewHolder and type 1 a CategoryViewHolder with a title, a
 * horizontal strip of thumbnails and a more button. onCreateViewHolder and onBindViewHolder both
 * rely on getItemViewType, so the three must agree on what 0 and 1 mean. A bound category row
 * gives its CategoryModel and display title to a CategoryHeaderClickListener, which reads this
 * adapter's context when clicked.
 */
package com.example.slideview.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.slideview.model.CategoryImage;
import com.example.slideview.model.CategoryModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Indexed by adapter position directly, ad rows included, so getItemCount equals
     * categories.size() and the models at positions 0, 4, 8 and so on are never bound.
     */
    public ArrayList<CategoryModel> categories;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        Button deleteButton;
        Button moreButton;
        RecyclerView recyclerView;
        TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view1);
            titleView = view.findViewById(R.id.txttite);
            moreButton = view.findViewById(R.id.btnmore);
            deleteButton = view.findViewById(R.id.btndelete);
        }
    }
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        AdView adView;


        public AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_card_view);
        }
    }

    public CategoryAdapter2(Context context, ArrayList<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;

    }
    @Override
    public int getItemViewType(int position) {
        // every fourth row is a banner ad
        return position % 4 == 0 ? 0 : 1;
    }
    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 0 inflates the category layout, so only type 0 gets an ad holder.
        if (viewType != 0) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_verticaladd, viewGroup, false));
        }
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_ad_container, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The type is worked out again from the position, not from the holder's class, so the
            // casts below hold only while onCreateViewHolder uses the same rule.
            if (getItemViewType(position) == 1) {


                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                CategoryModel categoryModel = this.categories.get(position);
                String name = categoryModel.getType(); // The feed's label; getName() holds the URL prefix.
                // Only the first character is upper-cased, so "animals" becomes "Animals". An
                // empty or null type throws here, and the catch below skips the rest of the bind.
                String upperCase = name.substring(0, 1).toUpperCase();
                String title = upperCase + name.substring(1);
                ArrayList<CategoryImage> images = categoryModel.getImages();

                categoryViewHolder.titleView.setText(title);
                // Each bind builds a fresh ThumbnailAdapter and a horizontal layout manager,
                // because a recycled holder still holds the previous category.
                ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this.context, images);
                categoryViewHolder.recyclerView.setHasFixedSize(true);
                categoryViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                categoryViewHolder.recyclerView.setAdapter(thumbnailAdapter);
                categoryViewHolder.moreButton.setOnClickListener(new CategoryHeaderClickListener(this, categoryModel, title));
                return;
            }

            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A new ad request goes out on every bind, including each time a recycled ad row
            // scrolls back into view.
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewHolder.adView.loadAd(adRequest);

            // The item view is emptied and the AdView is added back. The AdView is first detached
            // from any parent it still has, because addView throws for a view that already has
            // one.
            ViewGroup viewGroup = (ViewGroup) adViewHolder.itemView;
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            if (adViewHolder.adView.getParent() != null) {
                ((ViewGroup) adViewHolder.adView.getParent()).removeView(adViewHolder.adView);
            }
            viewGroup.addView(adViewHolder.adView);
        } catch (Exception e) {
            // Any exception in binding, such as a failed cast or a bad title, is only logged, and
            // the row keeps whatever it showed before.
            Log.e("tag", "Json parsing error: " + e.getMessage());
        }
    }
}
