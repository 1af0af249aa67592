package com.ixletix.makemebig.biggercamera.photoeditor;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps an interstitial loading by reloading when an ad is closed and after every failed load.
 */
class InterstitialAdListener extends AdListener {
    final SplashActivity activity;

    InterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.loadInterstitialAd();
        super.onAdFailedToLoad(i);
    }
}
