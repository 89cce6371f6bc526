/*
 * Pager adapter over a fixed list of ImageViews: instantiateItem attaches the view for a position
 * and returns that same view as the page key, and destroyItem detaches it so it can be attached
 * again later.
 */
package com.example.slideview.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView image = images.get(position);
        container.removeView(image);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the page key is the view itself.
        return view == object;
    }
}
