/*
 * Backs a RecyclerView list of text cards with a banner ad placed at every seventh position.
 * getItemViewType picks the row kind from the position alone, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills a TextHolder and attaches share and copy
 * listeners or loads an ad into an AdHolder. Those listeners reach back into the adapter for its
 * context, its shared zoom animation and copyToClipboard.
 */
package com.example.slideview.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.example.slideview.model.ImageItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.List;

public class CardAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<ImageItem> items;
    public Context context;
    /**
     * One animation instance, loaded in the constructor and started on the share and copy buttons
     * of every card.
     */
    Animation zoomIn;
    public CardAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
        zoomIn = AnimationUtils.loadAnimation(this.context, R.anim.zoom_in);

    }
    /**
     * Uses the older text clipboard service below API 11 and a plain-text ClipData with a fixed
     * label from API 11 on, replacing the current clip either way.
     */
    void copyToClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);

        }

    }

    public static class TextHolder extends RecyclerView.ViewHolder {
        TextView description, subtitle;
        Button smsShareButton, copyButton;

        public TextHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description);
             smsShareButton = view.findViewById(R.id.btn_smsshare);
             copyButton = view.findViewById(R.id.btn_copy);
            // Bound to the same view id as description, so the text the share and copy listeners
            // read is the displayed description.
            subtitle = view.findViewById(R.id.description);

        }
    }





    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0, 7, 14 and so on give type 0 (ad) and every other position gives type 1
        // (text); the list entry at an ad position is not displayed, since getItemCount still
        // counts it.
        if ((position) % 7 == 0) {

            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_smsthumbnail, parent, false);
            return new TextHolder(itemView);
        }
        View itemView2 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_ad_container, parent, false);
        return new AdHolder(itemView2);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try{

            if (getItemViewType(position) == 1) {
                final TextHolder textHolder = (TextHolder) holder;
                // Only text positions read the list, so items.get is reached only for positions
                // not divisible by 7.
                ImageItem item = items.get(position);
                textHolder.description.setText(item.getDescription());
                // The listeners hold the holder rather than the text and read the subtitle when
                // clicked, so a recycled holder acts on whatever it shows then.
                textHolder.smsShareButton.setOnClickListener(new ShareTextClickListener(this,textHolder));
                textHolder.copyButton.setOnClickListener(new CopyClickListener(this,textHolder));

            } else {
                AdHolder bottomHolder = (AdHolder) holder;

                AdRequest adRequest = new AdRequest.Builder().build();
                bottomHolder.adView.loadAd(adRequest);
                ViewGroup admobContainer = (ViewGroup) bottomHolder.itemView;
                // Remove all views before Add views
                if(admobContainer.getChildCount() > 0){
                    admobContainer.removeAllViews();
                }
                // A view can have only one parent, so the ad view is detached from any other
                // container before addView, which throws IllegalStateException for a view that
                // still has a parent.
                if(  bottomHolder.adView.getParent() != null) {
                    ((ViewGroup)bottomHolder.adView.getParent()).removeView(bottomHolder.adView);
                }
                admobContainer.addView(bottomHolder.adView);
            }

        } catch (Exception e) {
            Log.e("tag", "Json parsing error: " + e.getMessage());


        }
    }





    public static class AdHolder extends RecyclerView.ViewHolder {
        AdView adView;

        public AdHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_card_view);

        }
    }

}
