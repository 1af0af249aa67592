/*
 * Home-screen camera button handler: on API 22 and below, where permissions are granted at
 * install, it opens the camera directly; otherwise it requests access and leaves the rest to
 * FirstActivity's permission callback.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final FirstActivity activity;

    CameraClickListener(FirstActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            activity.openCamera();
            return;
        }
        String[] permissions = new String[3];
        permissions[0] = "android.permission.CAMERA";
        permissions[1] = "android.permission.READ_EXTERNAL_STORAGE";
        permissions[2] = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Code 100 makes that callback open the camera once all three are granted.
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
