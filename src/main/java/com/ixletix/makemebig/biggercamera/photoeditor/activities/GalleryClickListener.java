/*
 * Opens the image picker from the home screen: on API 22 and below it opens it directly, otherwise
 * only after asking for storage read and write access.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final FirstActivity activity;

    GalleryClickListener(FirstActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            activity.openGallery();
            return;
        }
        String[] permissions = new String[2];
        permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
        permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Code 101 makes FirstActivity open the picker and then show an interstitial if one is
        // loaded.
        ActivityCompat.requestPermissions(activity, permissions, 101);
    }
}
