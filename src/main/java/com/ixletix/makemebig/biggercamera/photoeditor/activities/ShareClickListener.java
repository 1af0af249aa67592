/*
 * Saves the edited frame to a file, asks the media scanner to index that file, and opens the share
 * screen with the saved path.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    ShareClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Saving sets savedPath, which is read below.
        this.activity.saveBitmapFromView(this.activity.mainFrame);
        // A null MIME type array lets the scanner infer the type from the file extension. The scan
        // runs asynchronously, so the share screen opens without waiting for it.
        MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{this.activity.savedPath}, null, new ScanCompletedListener(this));
        Intent intent = new Intent(this.activity, PreviewShareActivity.class);
        intent.putExtra("path", this.activity.savedPath);
        intent.putExtra("fromCreation", false);
        this.activity.startActivity(intent);
    }
}
