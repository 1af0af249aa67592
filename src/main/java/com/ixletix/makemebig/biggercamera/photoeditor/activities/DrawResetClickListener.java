package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.view.View;

class DrawResetClickListener implements View.OnClickListener {
    final MainActivity activity;

    DrawResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Despite the class name, this calls undo rather than clearing the drawing.
        this.activity.drawView.undo();
    }
}
