/*
 * Reloads FirstActivity's interstitial whenever it is closed, so a fresh ad is requested after
 * each showing.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import com.google.android.gms.ads.AdListener;

class FirstAdListener extends AdListener {
    final FirstActivity activity;

    FirstAdListener(FirstActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialRequest();
    }
}
