/*
 * Shows the tutorial's start button only on page index 2, the third page. Scroll and selection
 * events apply the same test, so the button follows drags as well as settled pages.
 */
package com.example.slideview.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    final Tutorial tutorial;

    TutorialPageChangeListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * While dragging, position is the page on the left, so moving from page 2 back toward 1 hides
     * the button at once. Moving from 1 toward 2 keeps it hidden until page 2 arrives.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position != 2) {
            tutorial.startButton.setVisibility(View.GONE);
        } else {
            tutorial.startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position != 2) {
            tutorial.startButton.setVisibility(View.GONE);
        } else {
            tutorial.startButton.setVisibility(View.VISIBLE);
        }
    }
}
