/*
 * Stand-in for the ad service's AdListener (Google Mobile Ads), which can't be had here. The app
 * overrides these callbacks; the stand-in ads call them.
 */
package com.google.android.gms.ads;

public class AdListener {

    /** A shown ad was closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
