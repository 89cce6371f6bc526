/*
 * Grid adapter that hands each item's name straight to Glide as the load model, requests a
 * 0.8-size thumbnail, plays a fly-in animation and stretches the image to fill its cell.
 * ThumbnailTouchListener is attached to a RecyclerView apart from the adapter: it feeds touch
 * events to a GestureDetector whose LongPressGestureListener decides what counts as a tap or long
 * press, and it reports both through ThumbnailClickCallback with the adapter position of the
 * touched child.
 */
package com.example.slideview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import com.example.slideview.model.ImageItem;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.List;

public class ThumbnailAdapter2 extends RecyclerView.Adapter<ThumbnailAdapter2.ThumbnailViewHolder> {
    public Context context;
    private List<ImageItem> items;
    /**
     * Reloaded in every holder constructor, so all holders share the most recently loaded
     * Animation object.
     */
    Animation flyInAnimation;
    public ThumbnailAdapter2(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        ImageItem item = items.get(position);
        holder.progressBar.setVisibility(View.GONE);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(item.getName());
        requestBuilder
                .thumbnail(0.8f);

        requestBuilder.listener(new ThumbnailLoadListener(this));
        requestBuilder.into(holder.thumbnail);
        // Replays the shared animation on each bind, including holders that are reused while
        // scrolling.
        holder.thumbnail.startAnimation(flyInAnimation);
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ProgressBar progressBar;
        public ThumbnailViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            progressBar = view.findViewById(R.id.progress);
            flyInAnimation = AnimationUtils.loadAnimation(context, R.anim.fly_in_from_center);
        }
    }
    public static class ThumbnailTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ThumbnailClickCallback callback;

        public ThumbnailTouchListener(Context context, RecyclerView recyclerView, ThumbnailClickCallback callback) {
            this.callback = callback;
            // The same callback goes to the gesture listener, which reports long presses, while
            // this class reports taps.
            this.gestureDetector = new GestureDetector(context, new LongPressGestureListener(this, recyclerView, callback));
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector returns true on a single tap-up, which is treated as a click; it only
            // sees events that land on a child while a callback is set. getChildAdapterPosition
            // can return RecyclerView.NO_POSITION for a view being removed.
            if (child != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so the RecyclerView keeps handling scrolling and its children keep
            // getting touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
    }
    public interface ThumbnailClickCallback {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
