package com.ixletix.makemebig.biggercamera.photoeditor.gallery;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

/**
 * Loader callback for one grid cell. Only the three-argument a with a bitmap changes the view, and
 * the other callbacks do nothing.
 */
class ImageLoadListener implements b.c.a.b.f.a_2 {
    final CreationGridAdapter adapter;
    final CreationGridAdapter.ViewHolder holder;

    ImageLoadListener(CreationGridAdapter adapter, CreationGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override

    public void a(String imageUri, View view) {
    }

    @Override

    public void a(String imageUri, View view, Bitmap loadedImage) {
        // A recycled cell may be bound to another position by now; its old image is dropped.
        if (!imageUri.equals(holder.imageUri)) {
            return;
        }
        RoundedBitmapDrawable roudedbitmap = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), loadedImage
                .copy(Bitmap.Config.ARGB_8888, true));
        // Corner radius is 15 pixels.
        roudedbitmap.setCornerRadius(15.0f);
        holder.imageView.setImageDrawable(roudedbitmap);
    }

    @Override
    public void a(String imageUri, View view, b.c.a.b.a.b_2 failReason) {
    }

    @Override
    public void b(String imageUri, View view) {
    }

}
