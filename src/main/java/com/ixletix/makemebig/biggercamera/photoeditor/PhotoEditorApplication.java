/*
 * Process-wide start-up hook that gives the shared image loader singleton its default settings
 * before any screen runs.
 */
package com.ixletix.makemebig.biggercamera.photoeditor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader once for the process; every screen that shows a photo uses it.
 */
public class PhotoEditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process, so the singleton is initialised exactly
        // once, from the application context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
