/*
 * Editor screen for the image whose path arrives as the "path" extra. It loads the image through
 * ImageLoader, hands the result to OrientationFixListener, and wires the brush-width seek bar and
 * the mode, undo, done and back buttons to their listeners. The change-image dialog calls
 * openCamera or openGallery here, either directly or after a permission request with code 100
 * (camera) or 101 (gallery) that returns through handlePermissionResult. The new image comes back
 * to onActivityResult, replaces imagePath and is reloaded in this same activity. Unlike on
 * FirstActivity, a denied permission only shows a toast.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.ixletix.makemebig.biggercamera.photoeditor.view.DrawView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Random;

public class MainActivity extends Activity {
    /**
     * These are static, so they are shared by every MainActivity instance. A new instance
     * overwrites the views set by the previous one; onDestroy releases this instance's own.
     */
    public static Path drawPath = new Path();
    public static ImageView previewLeft;
    public static ImageView previewRight;
    TextView headerText;
    /**
     * Current image file path; it is replaced when a new image is picked or captured and is read
     * each time loadImage runs.
     */
    String imagePath;
    DrawView drawView;
    /**
     * The change-image dialog; its button listeners reach it through ChangeImageClickListener to
     * dismiss it.
     */
    protected Dialog dialog;
    /**
     * File the camera is told to write to; onActivityResult copies it into imagePath for a capture
     * instead of reading the result intent.
     */
    private String capturePath;
    protected Bitmap bitmap;
    SeekBar brushWidthSeekBar;
    ImageView cutButton;
    ImageView viewButton;
    private ImageView undoButton;
    TextView sizeText;

    private void loadImage() {
        ImageLoader.getInstance().loadImage("file://" + imagePath, new OrientationFixListener(this));
    }

    private void handlePermissionResult(int[] grantResults, int requestCode) {
        // An interrupted request gives empty results, which is a cancellation, not a grant.
        if (grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            // Stops at the first denied entry; unlike on the home screen, the editor stays open.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getApplicationContext(), "You need to give all permission to access app", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        switch (requestCode) {
            case 100:
                openCamera();
                return;
            case 101:
                openGallery();
                return;
            default:
                return;
        }
    }

    final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Named by a random int, e.g. 987 gives <storage root>/987.png; a negative draw gives a
        // leading minus sign.
        this.capturePath = Environment.getExternalStorageDirectory().getPath() + "/" + new Random().nextInt() + ".png";
        Log.d("Capture Path", this.capturePath);
        // Same split as on the home screen: a FileProvider content URI from API 24, a plain file
        // URI before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra("output", FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(this.capturePath)));
        } else {
            intent.putExtra("output", Uri.fromFile(new File(this.capturePath)));
        }
        Log.d("Capture Path", this.capturePath);
        // Result code 101 marks a capture, whereas permission code 101 means gallery.
        startActivityForResult(intent, 101);
    }

    final void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        startActivityForResult(intent, 100);
    }

    /**
     * Reads the first row's MediaStore _data column, or falls back to the URI's path when no
     * cursor comes back. It also stores the path in imagePath, which loadImage then reads.
     */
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
        imagePath = path;
        return imagePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, the new image replaces imagePath and is loaded into this same editor
        // rather than a new one.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Only the side effect on imagePath matters here; the return value is ignored.
            resolveUriPath(data.getData());
            loadImage();
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            imagePath = capturePath;
            loadImage();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imagePath = getIntent().getStringExtra("path");
        headerText = (TextView) findViewById(R.id.txt_header);
        headerText.setTypeface(Typeface.createFromAsset(getAssets(), "RalewayExtraLight.ttf"));
        sizeText = (TextView) findViewById(R.id.txt_size);
        sizeText.setTypeface(Typeface.createFromAsset(getAssets(), "RalewayRegular.ttf"));
        findViewById(R.id.img_change_image).setOnClickListener(new ChangeImageClickListener(this));
        findViewById(R.id.img_minus).setOnClickListener(new SeekDecrementClickListener(this));
        findViewById(R.id.img_plus).setOnClickListener(new SeekIncrementClickListener(this));
        drawView = (DrawView) findViewById(R.id.img_draw);
        previewLeft = (ImageView) findViewById(R.id.img_preview_left);
        previewRight = (ImageView) findViewById(R.id.img_preview_right);
        brushWidthSeekBar = (SeekBar) findViewById(R.id.seek_opacity);
        brushWidthSeekBar.setOnSeekBarChangeListener(new BrushWidthSeekListener(this));
        loadImage();
        undoButton = (ImageView) findViewById(R.id.img_undo);
        undoButton.setOnClickListener(new UndoClickListener(this));
        viewButton = (ImageView) findViewById(R.id.img_view);
        cutButton = (ImageView) findViewById(R.id.img_cut);
        viewButton.setOnClickListener(new ViewModeClickListener(this));
        cutButton.setOnClickListener(new CutModeClickListener(this));
        findViewById(R.id.img_done).setOnClickListener(new PreviewOpenClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new ActivityFinishClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The context check keeps a newer instance's views: if another MainActivity has already
        // set them, their context is that instance and they are left alone.
        if (previewLeft != null && previewLeft.getContext() == this) {
            previewLeft = null;
            previewRight = null;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes 100 and 101 that come with a results array are handled; code 102 is used only
        // by the home screen.
        if ((requestCode == 100 && grantResults != null) || (requestCode == 101 && grantResults != null)) {
            handlePermissionResult(grantResults, requestCode);
        }
    }
}
