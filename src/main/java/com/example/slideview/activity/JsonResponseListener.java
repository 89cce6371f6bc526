/*
 * Volley success handler for ShowOnlineall that only logs the JSON array, then rebuilds the
 * sticker list from numbered URLs and refreshes the adapter.
 */
package com.example.slideview.activity;

import android.util.Log;

import com.example.slideview.model.ImageItem;

import org.json.JSONArray;

class JsonResponseListener implements com.android.volley.Response.Listener<JSONArray> {
    final ShowOnlineall onlineall;

    JsonResponseListener(ShowOnlineall showOnlineall) {
        this.onlineall = showOnlineall;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d(this.onlineall.logTag, response.toString());
        this.onlineall.stickers.clear();
        // Indices run from 1 to count inclusive; with imageUrl "x/", count 3 and extension "png"
        // the names are x/1.png, x/2.png and x/3.png. A count of 0 or less leaves the list empty.
        for (int i = 1; i <= this.onlineall.count; i++) {
            try {
                String url = this.onlineall.imageUrl + i + "." + this.onlineall.extension;
                ImageItem imageItem = new ImageItem();
                imageItem.setName(url);
                this.onlineall.stickers.add(imageItem);
            } catch (Exception e) {
                Log.e(this.onlineall.logTag, "Json parsing error: " + e.getMessage());
            }
        }
        this.onlineall.adapter.notifyDataSetChanged();
    }
}
