/*
 * Closes the main editing screen when the attached view is clicked, by calling finish on the
 * activity it was given.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActivityFinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
