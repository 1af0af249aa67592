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

    public void onLoadingStarted(String str, View view) {
    }

    /**
     * Copies the delivered bitmap into a mutable ARGB_8888 one, rotates it upright from the EXIF
     * tag, then shows it in the draw view.
     */
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        this.activity.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int i = 0;
        try {
            // A missing tag gives 1 and an IOException leaves i at 0; neither matches 6, 8 or 3,
            // so the image stays unrotated.
            i = new ExifInterface(this.activity.imagePath).getAttributeInt("Orientation", 1);
            Log.v("log", "ort is " + i);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotate the loaded bitmap according to the EXIF orientation tag
        if (i == 6) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            // A 90 or 270 turn swaps the sides, so 4000x3000 becomes 3000x4000.
            this.activity.bitmap = Bitmap.createBitmap(this.activity.bitmap, 0, 0, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight(), matrix, true);
        } else if (i == 8) {
            Matrix matrix2 = new Matrix();
            matrix2.postRotate(270.0f);
            this.activity.bitmap = Bitmap.createBitmap(this.activity.bitmap, 0, 0, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight(), matrix2, true);
        } else if (i == 3) {
            Matrix matrix3 = new Matrix();
            matrix3.postRotate(180.0f);
            this.activity.bitmap = Bitmap.createBitmap(this.activity.bitmap, 0, 0, this.activity.bitmap.getWidth(), this.activity.bitmap.getHeight(), matrix3, true);
        }
        this.activity.drawView.setImageBitmap(this.activity.bitmap);
    }

    public void onLoadingCancelled(String str, View view) {
    }

    public void onLoadingFailed(String str, View view, FailReason reason) {
    }
}
