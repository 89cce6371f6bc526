/*
 * Bottom navigation handler for MainActivity that sets a white action bar title through an HTML
 * font tag and moves the view pager to the page of the chosen item.
 */
package com.example.slideview.activity;

import android.support.design.widget.BottomNavigationView;
import android.text.Html;
import android.view.MenuItem;

import emoicons.com.Stickersforemofbwhatsapp.R;

class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Page order differs from menu order: the sticker item is page 0, home (titled GIF) is
        // page 1, and notifications (Messages) is page 2. An unknown id returns false, so that
        // item is not shown as selected.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                activity.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + "GIF" + "</font>"));
                activity.viewPager.setCurrentItem(1);
                return true;
            case R.id.navigation_sticker:
                activity.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + "Stickers" + "</font>"));
                activity.viewPager.setCurrentItem(0);
                return true;
            case R.id.navigation_notifications:
                activity.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + "Messages" + "</font>"));
                activity.viewPager.setCurrentItem(2);
                return true;
        }
        return false;
    }
}
