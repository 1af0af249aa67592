/*
 * Button handler that forwards every click to the undo method of the main activity's drawView
 * field.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final MainActivity activity;

    UndoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.drawView.undo();
    }
}
