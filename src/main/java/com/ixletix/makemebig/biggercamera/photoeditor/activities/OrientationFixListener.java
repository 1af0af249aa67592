/*
 * Receives the image loaded for the main editor, makes a mutable ARGB_8888 copy, turns it upright
 * using its EXIF orientation tag, and shows it in the drawing view. The result stays in the
 * activity's bitmap field, which the cut mode and view mode handlers read later. The start, cancel
 * and failure callbacks are empty, so a failed load leaves the previous bitmap and view as they
 * were.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class OrientationFixListener implements ImageLoadingListener {
    final MainActivity activity;

    OrientationFixListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // copy with true gives a mutable bitmap separate from the one the loader passed in. The
        // EXIF data is then read from imagePath, not from the URI given here.
        this.activity.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int orientation = 0;
        try {
            // A missing tag gives ORIENTATION_NORMAL and an IOException leaves it at 0; neither
            // is a turn, so the image stays unrotated.
            orientation = new ExifInterface(this.activity.imagePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            Log.v("log", "ort is " + orientation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotate the loaded bitmap according to the EXIF orientation tag
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            // createBitmap with the rotation matrix builds a new bitmap, and filter true smooths
            // the resampled pixels.
            this.activity.bitmap = Bitmap.createBitmap(this.activity.bitmap, 0, 0, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight(), matrix, true);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            Matrix matrix = new Matrix();
            matrix.postRotate(270.0f);
            this.activity.bitmap = Bitmap.createBitmap(this.activity.bitmap, 0, 0, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight(), matrix, true);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            Matrix matrix = new Matrix();
            matrix.postRotate(180.0f);
            this.activity.bitmap = Bitmap.createBitmap(this.activity.bitmap, 0, 0, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight(), matrix, true);
        }
        // The image is shown only after rotation, so the view never shows the unrotated copy.
        this.activity.drawView.setImageBitmap(this.activity.bitmap);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }
}
