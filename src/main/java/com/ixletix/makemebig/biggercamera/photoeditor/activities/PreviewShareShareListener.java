/*
 * Click handler that shares the preview screen's current image file as a JPEG through the system
 * chooser. It reads the host activity's imagePath when clicked and builds the stream Uri to suit
 * the running Android version.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

class PreviewShareShareListener implements View.OnClickListener {
    final PreviewShareActivity activity;

    PreviewShareShareListener(PreviewShareActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // imagePath is read on every click, so the path held at click time is the one shared.
        File file = new File(activity.imagePath);
        // From API 24 a file:// Uri may not leave the app, so the same provider as openCamera
        // hands out a content Uri with read permission.
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping in a chooser makes the app list appear on each share.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
