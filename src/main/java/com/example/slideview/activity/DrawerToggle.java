package com.example.slideview.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Both overrides rebuild the options menu. b first calls highlightSelected so the drawer shows the
 * current entry.
 */
class DrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;
    DrawerToggle(MainActivity activity, Activity hostActivity,DrawerLayout drawerLayout,int drawerImageRes,int openDescRes,int closeDescRes) {
        super(hostActivity,drawerLayout,drawerImageRes,openDescRes,closeDescRes);
        this.activity = activity;
    }

    @Override
    public void a(View drawerView) {
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void b(View drawerView) {
        activity.highlightSelected();
        activity.supportInvalidateOptionsMenu();
    }
}
