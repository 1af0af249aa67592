/*
 * Closes the preview screen on click by calling finish on the preview activity, the same action as
 * PreviewBackClickListener.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class PreviewCloseClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    PreviewCloseClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
