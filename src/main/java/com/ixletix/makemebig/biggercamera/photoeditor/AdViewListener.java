/*
 * Banner ad listener whose only behaviour is to log the numeric error code of a failed load and
 * then pass that code on to the base listener.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener: a failed banner load is only logged, and the banner is not loaded again.
 */
class AdViewListener extends AdListener {
    final SplashActivity activity;

    AdViewListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("AdView", "Banner failed to load, error " + i);
        super.onAdFailedToLoad(i);
    }
}
