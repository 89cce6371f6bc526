/*
 * Click handler for the tutorial's close button: it stops animations on both tutorial buttons,
 * starts the zoom-in on the close button and closes the tutorial.
 */
package com.example.slideview.activity;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
    final Tutorial tutorial;

    SecondButtonClickListener(Tutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View view) {
        tutorial.startButton.clearAnimation();
        tutorial.closeButton.clearAnimation();
        tutorial.closeButton.startAnimation(tutorial.zoomInAnimation);
        tutorial.finish();
    }
}
