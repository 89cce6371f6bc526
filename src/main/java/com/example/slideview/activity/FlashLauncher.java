/*
 * Runnable that leaves the splash screen: it starts MainActivity with extra "Page" set to "flash"
 * and finishes FlashScreenActivity, so back does not return to it.
 */
package com.example.slideview.activity;

import android.content.Intent;

class FlashLauncher implements Runnable{
    final FlashScreenActivity activity;
    FlashLauncher(FlashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Intent intent = new Intent(activity.getBaseContext(), MainActivity.class);
        intent.putExtra("Page","flash");
        activity.startActivity(intent);
        activity.finish();

    }
}
