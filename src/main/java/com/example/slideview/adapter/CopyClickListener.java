/*
 * Copies a text card's shown text to the clipboard and confirms with a short toast. Both card
 * buttons' animations are cleared first, so the adapter's single zoom animation restarts on the
 * copy button alone.
 */
package com.example.slideview.adapter;

import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final CardAdapter adapter;
    final CardAdapter.TextHolder holder;

    CopyClickListener(CardAdapter adapter, CardAdapter.TextHolder textHolder) {
        this.adapter = adapter;
        holder = textHolder;
    }

    @Override
    public void onClick(View v) {
        holder.smsShareButton.clearAnimation();
        holder.copyButton.clearAnimation();
        holder.copyButton.startAnimation(adapter.zoomIn);
        adapter.copyToClipboard(adapter.context, holder.subtitle.getText().toString());
        Toast.makeText(adapter.context, "Copied!!", Toast.LENGTH_SHORT).show();
    }
}
