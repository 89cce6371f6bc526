// Stand-in for the AdMob SDK's AdListener. The ad stand-ins never have an ad, so it is never
// called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
