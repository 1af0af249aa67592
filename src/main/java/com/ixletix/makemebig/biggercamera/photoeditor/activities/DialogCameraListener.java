/*
 * Camera choice in the change-image dialog: it opens the camera or, from API 23 on, requests
 * camera and storage access with code 100, which the owning activity's permission callback turns
 * into openCamera.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class DialogCameraListener implements View.OnClickListener {
    final ChangeImageClickListener owner;

    DialogCameraListener(ChangeImageClickListener changeImageListener) {
        owner = changeImageListener;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            owner.activity.openCamera();
        } else {
            String[] permissions = new String[3];
            permissions[0] = "android.permission.CAMERA";
            permissions[1] = "android.permission.READ_EXTERNAL_STORAGE";
            permissions[2] = "android.permission.WRITE_EXTERNAL_STORAGE";
            ActivityCompat.requestPermissions(owner.activity, permissions, 100);
        }
        // The dialog is dismissed on both paths, even while the permission prompt is still open.
        owner.activity.dialog.dismiss();
    }
}
