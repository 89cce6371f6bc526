/*
 * Shares a text card's shown text as plain text through a system chooser. Both card buttons'
 * animations are cleared so the adapter's single zoom plays only on the share button, and the text
 * is read from the holder at click time, so a rebound holder shares its current text.
 */
package com.example.slideview.adapter;

import android.content.Intent;
import android.view.View;

class ShareTextClickListener implements View.OnClickListener {
    final CardAdapter adapter;
    final CardAdapter.TextHolder holder;

    ShareTextClickListener(CardAdapter adapter, CardAdapter.TextHolder textHolder) {
        this.adapter = adapter;
        holder = textHolder;
    }

    @Override
    public void onClick(View v) {
        holder.smsShareButton.clearAnimation();
        holder.copyButton.clearAnimation();
        holder.smsShareButton.startAnimation(adapter.zoomIn);
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.TEXT", holder.subtitle.getText().toString());
        adapter.context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }
}
