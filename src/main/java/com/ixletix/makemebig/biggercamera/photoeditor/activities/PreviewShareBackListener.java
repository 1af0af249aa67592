/*
 * Routes the on-screen back button through PreviewShareActivity.onBackPressed, so it follows the
 * same fromCreation rule as the system back key.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class PreviewShareBackListener implements View.OnClickListener {
    final PreviewShareActivity activity;

    PreviewShareBackListener(PreviewShareActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
