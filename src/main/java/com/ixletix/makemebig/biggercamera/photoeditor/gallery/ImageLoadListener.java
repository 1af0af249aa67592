package com.ixletix.makemebig.biggercamera.photoeditor.gallery;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loader callback for one grid cell. Only onLoadingComplete changes the view, and
 * the other callbacks do nothing.
 */
class ImageLoadListener implements ImageLoadingListener {
    final CreationGridAdapter adapter;
    final CreationGridAdapter.ViewHolder holder;

    ImageLoadListener(CreationGridAdapter adapter, CreationGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override

    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A recycled cell may be bound to another position by now; its old image is dropped.
        if (!imageUri.equals(holder.imageUri)) {
            return;
        }
        RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), loadedImage
                .copy(Bitmap.Config.ARGB_8888, true));
        // Corner radius is 15 pixels.
        roundedBitmap.setCornerRadius(15.0f);
        holder.imageView.setImageDrawable(roundedBitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
