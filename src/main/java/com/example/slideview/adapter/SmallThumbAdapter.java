/*
 * RecyclerView adapter that shows each ImageItem in a small thumbnail cell with a progress
 * spinner, using Glide to load the string stored in the item's name. onBindViewHolder makes the
 * spinner visible, then starts a load that also requests a thumbnail at 80% of the target size. A
 * SmallThumbLoadListener bound to the same holder hides the spinner when that load finishes or
 * fails. The item list is the one passed to the constructor, and getItemCount reads it directly.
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

import com.example.slideview.model.ImageItem;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.List;

public class SmallThumbAdapter extends RecyclerView.Adapter<SmallThumbAdapter.SmallThumbHolder> {
    public Context context;
    private List<ImageItem> images;

    public SmallThumbAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(SmallThumbHolder holder, int position) {
        ImageItem image = images.get(position);
        // Shown again on every bind, because a recycled holder may still have it hidden from its
        // previous load.
        holder.progressBar.setVisibility(View.VISIBLE);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(image.getName());
        requestBuilder.thumbnail(0.8f);
        requestBuilder.listener(new SmallThumbLoadListener(this, holder));
        requestBuilder.into(holder.thumbnail);
    }

    @Override
    public SmallThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the view itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smallthumb, parent, false);
        return new SmallThumbHolder(itemView);
    }

    public class SmallThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progressBar;

        public SmallThumbHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            progressBar = view.findViewById(R.id.progress);
        }
    }
}
