/*
 * Media scanner callback used after a preview image is deleted; it only logs the scanned path and
 * the Uri the scanner reports back.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final PreviewShareDeleteListener owner;

    MediaScanListener(PreviewShareDeleteListener deleteListener) {
        owner = deleteListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The file is already deleted, so the scan drops its media store entry.
        Log.d("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
