/*
 * Opens the preview screen only once a crop outline has been drawn; otherwise it shows a short
 * hint toast.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PreviewOpenClickListener implements View.OnClickListener {
    final MainActivity activity;

    PreviewOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A null or empty touchXs list means no path has been drawn. The extras carry the drawing
        // view's pixel width and height along with the image path.
        if (this.activity.drawView.touchXs != null && this.activity.drawView.touchXs.size() > 0) {
            Intent intent = new Intent(this.activity, PreviewActivity.class);
            intent.putExtra("width", this.activity.drawView.getWidth());
            intent.putExtra("height", this.activity.drawView.getHeight());
            intent.putExtra("path", this.activity.imagePath);
            this.activity.startActivity(intent);
            // Returning here keeps the hint toast for the case where no path has been drawn.
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Draw Cropping Area Using Finger", Toast.LENGTH_SHORT).show();
    }
}
