/*
 * Stand-in for the ad service's full-screen ad (Google Mobile Ads). Nothing is fetched or shown:
 * a load makes it ready, and a show uses it up and reports the close to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** No ad is fetched, so the unit is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Ready at once without calling onAdLoaded; the real SDK loads asynchronously, then calls
        // it.
        loaded = true;
    }

    /** Is an ad loaded and ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; the user closes it at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdClosed();
    }
}
