/*
 * Opens ShowOnlineall for one category row when its more button is tapped. The intent carries the
 * category's name, extension, count and display title as extras, and the adapter's context is read
 * only at click time.
 */
package com.example.slideview.adapter;

import android.content.Intent;
import android.view.View;

import com.example.slideview.activity.ShowOnlineall;
import com.example.slideview.model.CategoryModel;

class CategoryHeaderClickListener implements View.OnClickListener {
    final CategoryAdapter2 adapter;
    final CategoryModel category;
    final String title;

    CategoryHeaderClickListener(CategoryAdapter2 adapter, CategoryModel category, String title) {
        this.adapter = adapter;
        this.category = category;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ShowOnlineall.class);
        // "imageurl", "ext", "count" and "title" are the extra keys the started activity receives.
        intent.putExtra("imageurl", category.getName());
        intent.putExtra("ext", category.getExtension());
        intent.putExtra("count", category.getCount());
        // title is the capitalised type built in onBindViewHolder; the name goes as imageurl.
        intent.putExtra("title", title);
        this.adapter.context.startActivity(intent);
    }
}
