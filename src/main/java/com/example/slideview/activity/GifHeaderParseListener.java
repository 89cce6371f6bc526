package com.example.slideview.activity;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.slideview.model.CategoryImage;
import com.example.slideview.model.CategoryModel;

class GifHeaderParseListener implements com.android.volley.Response.Listener<JSONArray> {
    final OnlineActivity activity;

    GifHeaderParseListener(OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d("GifHeaderParser", response.toString());

        // Parsing json; every fourth slot gets an empty placeholder entry
        int adPos = 4;
        // Example: 10 entries give adCount 2 and totalCount 13, so i runs from 0 to 13.
        int stickerCount = response.length();
        int adCount = stickerCount / 4 ;
        int totalCount = stickerCount + adCount + 1;
        // offset subtracts bannerCount, so it must start at zero for each response.
        activity.bannerCount = 0;
        for (int i = 0; i <= totalCount; i++) {
            try {
                // Indices divisible by 4 (0, 4, 8, …) get a placeholder with count 0 and no JSON
                // read.
                if(i % adPos == 0){
                    CategoryModel banner = new CategoryModel();
                    banner.setType("");
                    // Resetting these fields means the placeholder gets no type, name or extension
                    // from the previous entry.
                    activity.extension = "";
                    activity.urlPrefix = "";
                    banner.setExtension(activity.extension);
                    banner.setName(activity.urlPrefix);
                    banner.setCount(0);

                    ArrayList<CategoryImage> images = new ArrayList<>();
                    for (int in = 1; in <= 5; in++) {
                        CategoryImage image = new CategoryImage();
                        image.setName(activity.urlPrefix + in + "." + activity.extension);
                        images.add(image);
                    }

                    banner.setImages(images);
                    activity.stickers.add(banner);
                    // Counts the placeholders added so far, which the offset below subtracts.
                    activity.bannerCount++;
                }else {
                    // The JSON index is i minus the placeholders already added. Example: at i = 9,
                    // three placeholders exist, so entry 6 is read.
                    activity.offset = i - activity.bannerCount;
                    JSONObject obj = response.getJSONObject(activity.offset);
                    CategoryModel category = new CategoryModel();
                    category.setType(obj.getString("type"));
                    activity.extension = obj.getString("ext");
                    activity.urlPrefix = obj.getString("name");
                    category.setExtension(activity.extension);
                    category.setName(activity.urlPrefix);
                    category.setCount(obj.getInt("count"));

                    ArrayList<CategoryImage> images = new ArrayList<>();
                    // Each category gets five preview URLs, name1.ext through name5.ext.
                    for (int ix = 1; ix <= 5; ix++) {
                        CategoryImage image = new CategoryImage();
                        image.setName(activity.urlPrefix + ix + "." + activity.extension);
                        images.add(image);
                    }

                    category.setImages(images);
                    activity.stickers.add(category);
                }
            } catch (JSONException e) {
                Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
