/*
 * Handles Yes in the quit dialog by finishing SplashActivity and then ending the whole process
 * with System.exit.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.content.DialogInterface;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    QuitConfirmListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
        System.exit(0);
    }
}
