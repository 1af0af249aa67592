/*
 * Ends the preview screen when the attached view is clicked, by calling finish on the preview
 * activity.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewBackClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
