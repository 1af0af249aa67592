/*
 * Media scanner callback for images saved through the share flow; it logs the scanned path and the
 * returned Uri and does nothing with the listener it holds.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ShareClickListener owner;

    ScanCompletedListener(ShareClickListener shareClickListener) {
        owner = shareClickListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The saved image is now in the media store; nothing waits for this.
        Log.d("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
