/*
 * Builds the list for one bottom-navigation tab in code. onCreateView reads the page number from
 * the arguments that ViewPagerAdapter sets, then picks a layout manager, an adapter and the
 * matching data builder. The sticker builder mixes the fixed categories with rows read from
 * CategoryDatabaseHelper, while the GIF and message builders make plain ImageItem lists. The
 * sticker and message lists insert empty placeholder models at fixed strides, so the adapters'
 * banner and ad positions line up with real data.
 */
package com.example.slideview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.slideview.adapter.CardAdapter;
import com.example.slideview.adapter.CategoryAdapter;
import com.example.slideview.adapter.ShareImageAdapter;
import com.example.slideview.database.CategoryDatabaseHelper;
import com.example.slideview.model.CategoryImage;
import com.example.slideview.model.CategoryModel;
import com.example.slideview.model.FavoriteSticker;
import com.example.slideview.model.ImageItem;

import emoicons.com.Stickersforemofbwhatsapp.R;

import java.util.ArrayList;

/**
 * One tab of the main screen, chosen by the argument "page": 0 Stickers, 1 GIF, 2 Messages.
 */
public class PageFragment extends Fragment {
    /**
     * The built-in categories. Each has the drawables name0 to name5.
     */
    private static final String[] BUILT_IN = {"cheers", "cute", "dash", "flirty", "heart", "joy", "smiley", "square", "yellowish"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        // Arguments must be set before the view is made; a bundle without "page" gives 0, the
        // Stickers tab, and any value other than 0 or 1 falls to the Messages branch.
        int page = getArguments().getInt("page");
        if (page == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new CategoryAdapter(getActivity(), stickerCategories()));
        } else if (page == 1) {
            // Four GIF thumbnails per grid row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setAdapter(new ShareImageAdapter(getActivity(), gifItems()));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new CardAdapter(getActivity(), messageItems()));
        }
        return recyclerView;
    }

    /**
     * The built-in categories with empty banner entries at 0, 4 and 8, then the downloaded ones.
     */
    private ArrayList<CategoryModel> stickerCategories() {
        ArrayList<CategoryModel> list = new ArrayList<>();
        // Over the nine names: banner at 0, then cheers to dash at 1 to 3; banner at 4, then
        // flirty to joy at 5 to 7; banner at 8, then smiley to yellowish at 9 to 11, twelve rows
        // in all.
        for (String name : BUILT_IN) {
            // Banner rows bind no data, so an empty model holds their place.
            if (list.size() % 4 == 0) {
                list.add(new CategoryModel());
            }
            // Built-in categories always get six stickers.
            list.add(category(name, 6));
        }
        // Database rows follow all built-in rows in table order and never get a banner, because
        // the stride check runs only in the first loop.
        for (FavoriteSticker row : new CategoryDatabaseHelper(getActivity()).getAllCategories()) {
            list.add(category(row.getCategoryName(), row.getCategoryCount()));
        }
        return list;
    }

    /**
     * A category row whose stickers are name0 to name(count-1).
     */
    private static CategoryModel category(String name, int count) {
        ArrayList<CategoryImage> images = new ArrayList<>();
        // A count of zero or less gives an empty image list, but the model still records the count
        // as given.
        for (int i = 0; i < count; i++) {
            CategoryImage image = new CategoryImage();
            // Each image holds the bare category name; nothing here adds a per-sticker index.
            image.setName(name);
            images.add(image);
        }
        CategoryModel model = new CategoryModel();
        model.setName(name);
        model.setCount(count);
        model.setImages(images);
        return model;
    }

    /**
     * ShareImageAdapter appends the position to the name, so these show gif0 to gif7.
     */
    private static ArrayList<ImageItem> gifItems() {
        ArrayList<ImageItem> items = new ArrayList<>();
        // The bound of eight has to match the number of gif drawables, since each position names
        // one of them.
        for (int i = 0; i < 8; i++) {
            ImageItem item = new ImageItem();
            item.setName("gif");
            items.add(item);
        }
        return items;
    }

    /**
     * Positions 0, 7, 14 and so on are ad rows that show no item, so each gets an empty item and
     * every message lands on a text row.
     */
    private ArrayList<ImageItem> messageItems() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String text : getResources().getStringArray(R.array.messages)) {
            // Ad slots fall on every multiple of seven: an ad at 0, messages at 1 to 6, an ad at
            // 7, messages at 8 to 13, so n messages take n + ceil(n/6) rows, and an empty array
            // gives an empty list.
            if (items.size() % 7 == 0) {
                items.add(new ImageItem());
            }
            ImageItem item = new ImageItem();
            item.setDescription(text);
            items.add(item);
        }
        return items;
    }
}
