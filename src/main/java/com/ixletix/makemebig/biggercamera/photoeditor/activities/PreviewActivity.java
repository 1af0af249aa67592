/*
 * Lays bitmaps as editable layers over an image and saves the composed result as a JPEG. onCreate
 * reads the "path", "width" and "height" extras, sizes the main frame to that width and height,
 * and hands the loaded image to PreviewOrientationListener. addSticker places each new layer
 * full-size in the sticker container, records it in stickers and puts it in edit mode.
 * saveBitmapFromView takes the active layer out of edit mode, draws a view into a bitmap of the
 * view's size and passes it to saveBitmap, which sets savedPath.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.ixletix.makemebig.biggercamera.photoeditor.view.EditableLayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class PreviewActivity extends Activity {
    public static int cropHeight;
    public static int cropWidth;
    public static int cropTop;
    public static int cropLeft;
    FrameLayout mainFrame;
    String imagePath;
    /**
     * The layer last put in edit mode; null until the first addSticker.
     */
    EditableLayer activeSticker;
    private FrameLayout stickerContainer;
    ImageView doneButton;
    private TextView headerText;
    int imageHeight;
    int imageWidth;
    /**
     * All added layers, in the order they were added.
     */
    ArrayList<EditableLayer> stickers = new ArrayList<>();
    ImageView previewImage;
    String savedPath;

    /**
     * Writes JPEG at quality 90 to <storage>/<app_name>/Image-N.jpg with N in 0..9999, e.g.
     * Image-4821.jpg. A file with the same name is replaced. savedPath holds the absolute path,
     * and is set even if writing fails.
     */
    private void saveBitmap(Bitmap bitmap) {
        File directory = new File(Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name));
        // The mkdirs result is not checked; an existing folder is fine, and a failure only shows
        // when the stream is opened.
        directory.mkdirs();
        File file = new File(directory, "Image-" + new Random().nextInt(10000) + ".jpg");
        savedPath = file.getAbsolutePath();
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on success and on failure; any exception is only
        // printed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes edit mode off the previous layer before the new one enters it.
     */
    private void setActiveSticker(EditableLayer view) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = view;
        activeSticker.setInEdit(true);
    }

    final void addSticker(Bitmap bitmap) {
        EditableLayer stickerView = new EditableLayer(this);
        stickerView.setBitmap(bitmap);
        // The listener gets both this activity and the layer, so its events refer to this specific
        // layer.
        stickerView.setOperationListener(new LayerEventListener(this, stickerView));
        // Every layer covers the whole container.
        stickerContainer.addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stickers.add(stickerView);
        setActiveSticker(stickerView);
    }

    public void saveBitmapFromView(View v) {
        // Edit mode is turned off before drawing, so the layer is captured in its normal state.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        // The bitmap matches the view's current size, so the view must already be laid out; a
        // width or height of 0 makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Paint the view's background first, or plain white when it has none
        Drawable background = v.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        saveBitmap(returnedBitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        headerText = (TextView) findViewById(R.id.txt_header);
        headerText.setTypeface(Typeface.createFromAsset(getAssets(), "RalewayExtraLight.ttf"));
        doneButton = (ImageView) findViewById(R.id.img_done);
        doneButton.setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new PreviewCloseClickListener(this));
        stickerContainer = (FrameLayout) findViewById(R.id.frame_sticker_container);
        mainFrame = (FrameLayout) findViewById(R.id.frame_main);
        previewImage = (ImageView) findViewById(R.id.img_preview);
        imagePath = getIntent().getStringExtra("path");
        imageWidth = getIntent().getIntExtra("width", 0);
        // A missing extra defaults to 0, which gives the frame a size of 0 by 0.
        imageHeight = getIntent().getIntExtra("height", 0);
        // These are LinearLayout params, which fit only a LinearLayout parent of frame_main.
        mainFrame.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
        ImageLoader.getInstance().loadImage("file://" + imagePath, new PreviewOrientationListener(this));
        // A view holds one click listener, so this replaces the PreviewCloseClickListener set
        // above on the same back button.
        findViewById(R.id.img_back).setOnClickListener(new PreviewBackClickListener(this));
    }
}
