/*
 * Moves the brush width seek bar down by two on each click. SeekBar clamps the value to its range,
 * so repeated clicks stop at its lowest value.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class SeekDecrementClickListener implements View.OnClickListener {
    final MainActivity activity;

    SeekDecrementClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.brushWidthSeekBar.setProgress(this.activity.brushWidthSeekBar.getProgress() - 2);
    }
}
