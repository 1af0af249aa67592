/*
 * Screen with no logic of its own: it only inflates the privacy layout, whose text comes from
 * string resources.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.app.Activity;
import android.os.Bundle;

import com.ixletix.makemebig.biggercamera.photoeditor.R;

/**
 * Shows the privacy policy text from the string resources.
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
