/*
 * Opens a tapped creation in PreviewShareActivity, passing the adapter's item at that position as
 * the image path.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CreationItemClickListener implements AdapterView.OnItemClickListener {
    final CreationActivity activity;

    CreationItemClickListener(CreationActivity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PreviewShareActivity.class);
        intent.putExtra("path", (String) activity.adapter.getItem(position));
        // With fromCreation true, back and delete there finish and return here instead of starting
        // FirstActivity.
        intent.putExtra("fromCreation", true);
        activity.startActivity(intent);
    }
}
