/*
 * Turns seek bar movement into the drawing view's brush width. Nothing happens when a touch starts
 * or stops.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.widget.SeekBar;

class BrushWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    BrushWidthSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 4 means progress 0 gives width 4 and progress 10 gives 14. Drags and
        // setProgress calls both land here, because fromUser is ignored.
        this.activity.drawView.setWidth(progress + 4);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
