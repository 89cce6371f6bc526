/*
 * Rebuilds the activity's sticker list from a JSON catalogue: the entry whose type matches the
 * constructor's type sets the extension, count and name prefix, then one item per numbered file is
 * added and the adapter refreshed. A later matching entry overwrites an earlier one.
 */
package com.example.slideview.activity;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.slideview.model.ImageItem;

class StickerJsonLoadListener implements com.android.volley.Response.Listener<JSONArray> {
    final Mainstickeractivity activity;
    final String type;

    StickerJsonLoadListener(Mainstickeractivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d(activity.tag, response.toString());

        // Cleared first so each response replaces the list instead of appending to it.
        activity.stickers.clear();
        // Parsing json
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject obj = response.getJSONObject(i);
                if(type.equals(obj.getString("type"))){
                    activity.extension = obj.getString("ext");
                    activity.count = obj.getInt("count");
                    activity.urlPrefix = obj.getString("name");
                }
            } catch (JSONException e) {
                Log.e(activity.tag, "Json parsing error: " + e.getMessage());
            }
        }
        // Example: prefix "s", ext "gif" and count 3 yield s1.gif, s2.gif and s3.gif; if nothing
        // matched, the earlier count and prefix are reused.
        for (int i = 1; i <= activity.count; i++) {
            try {
                String url = activity.urlPrefix + i + "." + activity.extension;
                ImageItem item = new ImageItem();
                item.setName(url);
                activity.stickers.add(item);
            } catch (Exception e) {
                Log.e(activity.tag, "Json parsing error: " + e.getMessage());
            }
        }
        activity.stickerAdapter.notifyDataSetChanged();
    }
}
