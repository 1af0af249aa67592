/*
 * Shows the .jpg files in <external storage>/<app_name> as a grid, and opens a tapped one in
 * PreviewShareActivity. onCreate turns storagePath into that folder. onResume, which runs after
 * onCreate, clears the list and rebuilds it, so a file deleted from the preview screen is gone on
 * return.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.ixletix.makemebig.biggercamera.photoeditor.gallery.CreationGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CreationActivity extends Activity {
    CreationGridAdapter adapter;
    private GridView gridView;
    private TextView headerText;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Starts as the storage root; onCreate appends "/" and the app name before any listing
     * happens.
     */
    private String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    private void loadImages() {
        // Only direct children are read; a missing folder gives null and leaves the list empty.
        File listFile[] = new File(storagePath).listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                // The suffix check is case-sensitive, so a.jpg is kept while b.JPG and c.png are
                // skipped.
                if (file.isFile() && file.getName().endsWith(".jpg")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        gridView = (GridView) findViewById(R.id.grid_creation);
        // With no images the grid is hidden and no adapter is set.
        if (imagePaths.size() <= 0) {
            gridView.setVisibility(View.GONE);
            return;
        }
        // Reverses the order that listFiles returned, an order the platform does not define.
        Collections.reverse(imagePaths);
        gridView.setVisibility(View.VISIBLE);
        adapter = new CreationGridAdapter(imagePaths, getApplicationContext());

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CreationItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        headerText = (TextView) findViewById(R.id.txt_header);
        headerText.setTypeface(Typeface.createFromAsset(getAssets(), "RalewayRegular.ttf"));
        storagePath = storagePath + "/" + getResources().getString(R.string.app_name);
        findViewById(R.id.img_back).setOnClickListener(new CreationBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        imagePaths.clear();
        loadImages();
    }
}
