/*
 * Splash screen that shows the flashscreen layout, then posts a FlashLauncher holding this
 * activity to run on the main thread after 1200 ms.
 */
package com.example.slideview.activity;

import android.os.Bundle;
import android.os.Handler;

import emoicons.com.Stickersforemofbwhatsapp.R;

public class FlashScreenActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.flashscreen);
        new Handler().postDelayed(new FlashLauncher(this), 1200);
    }
}
