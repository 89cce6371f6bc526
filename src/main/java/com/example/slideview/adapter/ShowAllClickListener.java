/*
 * Click handler that opens ShowallActivity for one category, passing the item's name as imageurl
 * plus its count and a title as extras.
 */
package com.example.slideview.adapter;

import android.content.Intent;
import android.view.View;

import com.example.slideview.activity.ShowallActivity;
import com.example.slideview.model.CategoryModel;

class ShowAllClickListener implements View.OnClickListener {

    final CategoryAdapter owner;
    final CategoryModel item;
    final String category;
    final String title;

    ShowAllClickListener(CategoryAdapter owner, CategoryModel item, String category, String title) {
        this.owner = owner;
        this.item = item;
        this.category = category;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ShowallActivity.class);
        intent.putExtra("imageurl", item.getName());
        // Nine fixed category names are sent as "offline" and any other name as "sdcard"; for
        // example "joy" gives offline and "trip" gives sdcard. The match is case-sensitive, and
        // category must be non-null.
        intent.putExtra("category", category.equals("cheers") || category.equals("cute") || category.equals("dash") || category.equals("flirty")
                || category.equals("heart") || category.equals("joy") || category.equals("smiley") || category.equals("square") || category.equals("yellowish") ? "offline" : "sdcard");
        intent.putExtra("count", item.getCount());
        intent.putExtra("title", title);
        owner.context.startActivity(intent);
    }
}
