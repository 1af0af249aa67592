package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.ixletix.makemebig.biggercamera.photoeditor.utils.BitmapFilter;

class PreviewOrientationListener implements ImageLoadingListener {
    private Bitmap bitmap;
    final PreviewActivity activity;

    PreviewOrientationListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Rotates the loaded image upright, then builds a filtered, cropped sticker from it and shows
     * the unfiltered image as the preview.
     */
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The copy is mutable ARGB_8888, so later bitmap operations do not work on the delivered
        // one.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int orientation = 0;
        try {
            // A missing tag gives ORIENTATION_NORMAL and an IOException leaves it at 0; both skip
            // every rotation below.
            orientation = new ExifInterface(this.activity.imagePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            Log.v("log", "ort is " + orientation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotate the loaded bitmap according to the EXIF orientation tag
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            Matrix matrix = new Matrix();
            matrix.postRotate(270.0f);
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            Matrix matrix = new Matrix();
            matrix.postRotate(180.0f);
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        }
        // Rotation must come first so that scaling to imageWidth x imageHeight applies to the
        // upright image. The crop starts at (cropLeft, cropTop) and is cropWidth wide and
        // cropHeight tall. It must fit inside the scaled bitmap, or createBitmap throws.
        this.activity.addSticker(Bitmap.createBitmap(BitmapFilter.apply(Bitmap.createScaledBitmap(this.bitmap, this.activity.imageWidth, this.activity.imageHeight, true), MainActivity.drawPath), PreviewActivity.cropLeft, PreviewActivity.cropTop, PreviewActivity.cropWidth, PreviewActivity.cropHeight));
        // Shows the full rotated image without the filter.
        this.activity.previewImage.setImageBitmap(Bitmap.createScaledBitmap(this.bitmap, this.activity.imageWidth, this.activity.imageHeight, true));
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }
}
