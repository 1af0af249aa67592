/*
 * Switches the editor into cut mode: drawing is enabled, the eraser is off, the cut button is
 * shown pressed and the view button released.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

import com.ixletix.makemebig.biggercamera.photoeditor.R;

class CutModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    CutModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.drawView.setDrawingEnabled(true);
        this.activity.drawView.setEraser(false);
        this.activity.viewButton.setImageResource(R.drawable.view_unpressed);
        this.activity.cutButton.setImageResource(R.drawable.cut_pressed);
        // Replaces any filtered image left by view mode with the activity's unfiltered bitmap.
        this.activity.drawView.setImageBitmap(this.activity.bitmap);
    }
}
