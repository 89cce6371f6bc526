/*
 * Drawer toggle that sends the DrawerLayout's open and close events to MainActivity, which is kept
 * apart from the host Activity that the support toggle itself uses.
 */
package com.example.slideview.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Both rebuild the options menu. onDrawerOpened first calls highlightSelected so the drawer shows the
 * current entry.
 */
class DrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;
    /**
     * Only activity receives the callbacks; hostActivity, drawerLayout and the icon and
     * description resource ids go unchanged to ActionBarDrawerToggle.
     */
    DrawerToggle(MainActivity activity, Activity hostActivity,DrawerLayout drawerLayout,int drawerImageRes,int openDescRes,int closeDescRes) {
        super(hostActivity,drawerLayout,drawerImageRes,openDescRes,closeDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.highlightSelected();
        activity.supportInvalidateOptionsMenu();
    }
}
