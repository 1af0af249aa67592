/*
 * Switches to view mode: drawing is disabled, the view button is shown pressed, and the image is
 * shown after passing through BitmapFilter with the shared drawPath.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.ixletix.makemebig.biggercamera.photoeditor.utils.BitmapFilter;

class ViewModeClickListener implements View.OnClickListener {
    final MainActivity activity;

    ViewModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.drawView.setDrawingEnabled(false);
        this.activity.viewButton.setImageResource(R.drawable.view_pressed);
        this.activity.cutButton.setImageResource(R.drawable.cut_unpressed);
        // The bitmap is scaled to the drawing view's current size before filtering. A view not yet
        // laid out reports width 0, which createScaledBitmap rejects with an exception.
        this.activity.drawView.setImageBitmap(BitmapFilter.apply(Bitmap.createScaledBitmap(this.activity.bitmap, this.activity.drawView.getWidth(), this.activity.drawView.getHeight(), true), MainActivity.drawPath));
    }
}
