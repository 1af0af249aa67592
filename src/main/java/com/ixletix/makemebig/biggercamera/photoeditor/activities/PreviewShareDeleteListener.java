/*
 * Deletes the shown image, asks the media scanner to rescan its path so the media index can update
 * for the removed file, then leaves the way back does: it finishes when opened from the creations
 * list and otherwise starts FirstActivity.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;

class PreviewShareDeleteListener implements View.OnClickListener {
    final PreviewShareActivity activity;

    PreviewShareDeleteListener(PreviewShareActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        // The delete result is not checked; the scan and the navigation run either way.
        new File(activity.imagePath).delete();
        try {
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{activity.imagePath}, null, new MediaScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.fromCreation) {
            activity.finish();
            return;
        }
        activity.startActivity(new Intent(activity, FirstActivity.class));
    }
}
