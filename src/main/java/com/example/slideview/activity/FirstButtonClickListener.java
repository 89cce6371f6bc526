/*
 * Click handler for the tutorial's start button: it stops animations on both tutorial buttons,
 * starts the zoom-in on the start button and closes the tutorial.
 */
package com.example.slideview.activity;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
    final Tutorial tutorial;

    FirstButtonClickListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View view) {
        tutorial.startButton.clearAnimation();
        tutorial.closeButton.clearAnimation();
        tutorial.startButton.startAnimation(tutorial.zoomInAnimation);
        tutorial.finish();
    }
}
