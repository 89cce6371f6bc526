/*
 * Horizontal list adapter that shows one image per CategoryImage, passing the item's name string
 * directly to Glide as the load source, with a per-row progress bar that ProgressHideListener
 * hides when the load ends.
 */
package com.example.slideview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import com.example.slideview.model.CategoryImage;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    public Context context;
    private ArrayList<CategoryImage> stickers;

    /**
     * Initializes the adapter with a list of image data.
     */
    public ThumbnailAdapter(Context context, ArrayList<CategoryImage> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getItemCount()
    {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {
        // Binding shows the bar again before each request, since a recycled holder may have it
        // hidden from an earlier load.
        CategoryImage categoryImage = stickers.get(position);
        // Load thumbnail image
        holder.progress.setVisibility(View.VISIBLE);
        // getName() is the load model, so it must be a string Glide can resolve, such as a URL or
        // file path.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(categoryImage.getName());
        // Requests a thumbnail at 0.8 of the target size, shown until the full image arrives.
        requestBuilder.thumbnail(0.8f);
        requestBuilder.listener(new ProgressHideListener(this, holder)); // To remove progressbar when loaded
        requestBuilder.into(holder.thumbnail);
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as StickerAdapter, so both view holders look up ivThumb and progress.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal, parent, false);
        return new ThumbnailViewHolder(v);
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progress;

        /**
         * Initializes the view holder with an image viewer.
         */
        public ThumbnailViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.ivThumb);
            progress = v.findViewById(R.id.progress);
        }
    }
}
