/*
 * Home screen that sends the user to the camera, the gallery picker or the saved creations, and
 * from there to the editor. Each button's listener either acts at once on API 22 and below or
 * requests permissions with code 100 (camera), 101 (gallery) or 102 (creations).
 * onRequestPermissionsResult forwards those codes to handlePermissionResult, which calls the
 * matching open method. The camera and the picker report back to onActivityResult, which puts the
 * chosen file into selectedPath and starts MainActivity with it. A banner loads at creation, and
 * an interstitial loads then and reloads each time it closes.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Random;

@SuppressLint({"NewApi"})
public class FirstActivity extends Activity {
    private ImageView cameraButton;
    private ImageView creationButton;
    private ImageView galleryButton;
    // Set up in onCreate before any button is wired, so showInterstitial and
    // loadInterstitialRequest can rely on it.
    InterstitialAd interstitialAd;
    // Path handed to MainActivity: resolveUriPath sets it for a picked image, and a photo's
    // capturePath is copied into it.
    private String selectedPath;
    // File the camera app is told to write to, kept in a field because onActivityResult reads it
    // back instead of reading the result intent.
    private String capturePath;

    // Any denied entry shows a toast and closes this screen. Otherwise
    // the permission code picks the action: 100 camera, 101 gallery, 102 creations. Only 101 and
    // 102 also show an interstitial.
    private void handlePermissionResult(int[] grantResults, int requestCode) {
        // An interrupted request gives empty results, which is a cancellation, not a grant.
        if (grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getApplicationContext(), "You need to give all permission to access app", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        switch (requestCode) {
            case 100:
                openCamera();
                return;
            case 101:
                openGallery();
                showInterstitial();
                return;
            case 102:
                openCreations();
                showInterstitial();
                return;
            default:
                return;
        }
    }

    // Does nothing when no ad has finished loading; it neither waits for one nor loads one.
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // A random int names the file, e.g. 123456789 gives <storage root>/123456789.png, and a
        // negative draw gives a name such as -42.png.
        this.capturePath = Environment.getExternalStorageDirectory().getPath() + "/" + new Random().nextInt() + ".png";
        Log.d("Capture Path", this.capturePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("output", FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(this.capturePath)));
        } else {
            intent.putExtra("output", Uri.fromFile(new File(this.capturePath)));
        }
        Log.d("Capture Path", this.capturePath);
        // Result code 101 here means camera, while permission code 101 means gallery;
        // onActivityResult and handlePermissionResult each read their own scheme.
        startActivityForResult(intent, 101);
    }

    final void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        startActivityForResult(intent, 100);
    }

    final void loadInterstitialRequest() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    final void openCreations() {
        startActivity(new Intent(this, CreationActivity.class));
    }

    private void openMainEditor() {
        Intent openEditor = new Intent(this, MainActivity.class);
        openEditor.putExtra("path", selectedPath);
        startActivity(openEditor);
    }

    // Turns a picked content URI into a file path by reading the MediaStore _data column of the
    // first row, or uses the URI's own path when the query returns no cursor. It also stores the
    // result in selectedPath, which is what onActivityResult relies on.
    public String resolveUriPath(Uri uri) {
        String path;
        if (uri == null) {
            return null;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
            cursor.close();
        } else {
            path = uri.getPath();
        }
        selectedPath = path;
        return selectedPath;
    }

    public void loadBannerAd() {
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK opens the editor, so a cancelled pick or capture opens none.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The return value is unused; resolveUriPath has already set selectedPath, which
            // openMainEditor sends.
            resolveUriPath(data.getData());
            openMainEditor();
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            this.selectedPath = this.capturePath;
            openMainEditor();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        loadBannerAd();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // The listener reloads the ad after each close, so a later showInterstitial can find one
        // ready.
        interstitialAd.setAdListener(new FirstAdListener(this));
        loadInterstitialRequest();
        galleryButton = (ImageView) findViewById(R.id.btn_gallery);
        creationButton = (ImageView) findViewById(R.id.btn_creation);
        cameraButton = (ImageView) findViewById(R.id.btn_camera);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        creationButton.setOnClickListener(new CreationClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 100, 101 and 102 that come with a results array are forwarded; any other code
        // is ignored.
        if ((requestCode == 100 && grantResults != null) || ((requestCode == 101 && grantResults != null) || (requestCode == 102 && grantResults != null))) {
            handlePermissionResult(grantResults, requestCode);
        }
    }
}
