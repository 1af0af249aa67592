/*
 * Gallery choice in the change-image dialog: it opens the picker or, from API 23 on, requests
 * storage access with code 101, which the owning activity's permission callback turns into
 * openGallery.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class DialogGalleryListener implements View.OnClickListener {
    final ChangeImageClickListener owner;

    DialogGalleryListener(ChangeImageClickListener changeImageListener) {
        owner = changeImageListener;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            owner.activity.openGallery();
        } else {
            String[] permissions = new String[2];
            permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
            permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
            ActivityCompat.requestPermissions(owner.activity, permissions, 101);
        }
        // Dismissed on both paths, before any permission answer arrives.
        owner.activity.dialog.dismiss();
    }
}
