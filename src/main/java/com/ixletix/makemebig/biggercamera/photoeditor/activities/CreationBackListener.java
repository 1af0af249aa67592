/*
 * Back button on the creations screen: finishing the activity returns to the screen that started
 * it.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class CreationBackListener implements View.OnClickListener {
    final CreationActivity activity;

    CreationBackListener(CreationActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
