/*
 * Opens the privacy policy screen when its text is tapped, then may show an interstitial.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.content.Intent;
import android.view.View;

import com.ixletix.makemebig.biggercamera.photoeditor.activities.PrivacyActivity;

class PrivacyClickListener implements View.OnClickListener {
    final SplashActivity activity;

    PrivacyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class));
        // Called after starting the activity, this shows an interstitial only if the ads flag is
        // on and one has loaded.
        activity.showInterstitialIfAllowed();
    }
}
