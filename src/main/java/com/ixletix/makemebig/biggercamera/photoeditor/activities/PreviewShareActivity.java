/*
 * Shows one saved image with share, delete and back buttons, which all read the imagePath and
 * fromCreation that setupViews sets. fromCreation decides where back leads: true finishes this
 * screen and returns to CreationActivity, while false starts a new FirstActivity on top without
 * finishing this one.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PreviewShareActivity extends Activity {
    String imagePath;
    private ImageView deleteButton;
    private TextView headerText;
    private ImageView previewImage;
    private ImageView shareButton;
    boolean fromCreation;

    private void setupViews() {
        headerText = (TextView) findViewById(R.id.txt_header);
        headerText.setTypeface(Typeface.createFromAsset(getAssets(), "RalewayRegular.ttf"));
        imagePath = getIntent().getStringExtra("path");
        fromCreation = getIntent().getBooleanExtra("fromCreation", false);
        previewImage = (ImageView) findViewById(R.id.img_preview);
        ImageLoader.getInstance().displayImage("file://" + imagePath, previewImage);
        shareButton = (ImageView) findViewById(R.id.img_share);
        shareButton.setOnClickListener(new PreviewShareShareListener(this));
        deleteButton = (ImageView) findViewById(R.id.img_delete);
        deleteButton.setOnClickListener(new PreviewShareDeleteListener(this));
        findViewById(R.id.img_back).setOnClickListener(new PreviewShareBackListener(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back action never runs; the on-screen back button
        // calls this method too, so both act alike.
        if (fromCreation) {
            finish();
        } else {
            startActivity(new Intent(this, FirstActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peview_share);
        setupViews();
    }
}
