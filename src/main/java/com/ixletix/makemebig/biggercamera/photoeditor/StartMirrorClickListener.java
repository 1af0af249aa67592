/*
 * Opens the camera screen from the start button, but only when camera permission is held.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.content.Intent;
import android.view.View;

import com.ixletix.makemebig.biggercamera.photoeditor.activities.FirstActivity;

class StartMirrorClickListener implements View.OnClickListener {
    final SplashActivity activity;

    StartMirrorClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On Android M and later, a denied permission starts a new request instead, and the user
        // has to tap again after granting it.
        if (SplashActivity.hasPermission(this.activity, "android.permission.CAMERA")) {
            activity.startActivity(new Intent(activity, FirstActivity.class));
            activity.showInterstitialIfAllowed();
        } else {
            activity.requestMissingPermissions();
        }
    }
}
