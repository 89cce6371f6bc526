/*
 * Supplies three PageFragment instances to a pager, each told its position through the "page"
 * argument that PageFragment reads to choose its list.
 */
package com.example.slideview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three tabs of the main screen: 0 Stickers, 1 GIF, 2 Messages.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The pages take their context from their activity, so the context is not kept.
     */
    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must stay in step with PageFragment's branches: positions 0 and 1 have their own lists
        // and every other position shows Messages.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // making a new one on each call is expected.
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }
}
