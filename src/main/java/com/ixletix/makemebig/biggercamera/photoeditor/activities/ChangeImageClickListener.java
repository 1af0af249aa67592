/*
 * Opens a dialog with no title and a transparent window, offering the camera or the gallery as the
 * source of a new image. The dialog is stored in the activity's dialog field, replacing any
 * earlier one. The close, camera and gallery handlers each receive this listener rather than the
 * activity.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;

class ChangeImageClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChangeImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog = new Dialog(this.activity);
        // It must be requested before setContentView.
        this.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the transparent window background, only the layout's own drawing shows around its
        // content instead of the default dialog frame.
        this.activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.activity.dialog.setContentView(R.layout.dialog_change_image);
        ((TextView) this.activity.dialog.findViewById(R.id.txt_dialog_header)).setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "RalewayRegular.ttf"));
        ImageView cameraImage = (ImageView) this.activity.dialog.findViewById(R.id.img_camera_dialog);
        ImageView galleryImage = (ImageView) this.activity.dialog.findViewById(R.id.img_gallery_dialog);
        // All three handlers are attached before show, so every control is wired by the time the
        // dialog appears.
        this.activity.dialog.findViewById(R.id.img_close).setOnClickListener(new DialogDismissListener(this));
        cameraImage.setOnClickListener(new DialogCameraListener(this));
        galleryImage.setOnClickListener(new DialogGalleryListener(this));
        this.activity.dialog.show();
    }
}
