/*
 * Handles No in the quit dialog: it closes the dialog and then may show an interstitial through
 * SplashActivity.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.content.DialogInterface;

class QuitCancelListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    QuitCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showInterstitialIfAllowed();
    }
}
