/*
 * Checks CreationGridAdapter's guard against stale image loads: a grid cell reused for another
 * position must ignore a load that finishes for its old position.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.gallery;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreationGridAdapterTest {

    @Test
    public void aLateLoadForARecycledCellsOldPositionIsDropped() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/Image-1.jpg", "/sdcard/Image-2.jpg"));
        CreationGridAdapter adapter = new CreationGridAdapter(paths, RuntimeEnvironment.getApplication());
        View cell = adapter.getView(0, null, null);
        // The holder stays with the cell, so the recycled cell at position 1 uses this same
        // holder.
        CreationGridAdapter.ViewHolder holder = (CreationGridAdapter.ViewHolder) cell.getTag();
        // the cell is recycled for position 1, then the load for position 0 comes in late, before
        // the one for position 1
        adapter.getView(1, cell, null);
        // The late load names position 0's file Uri and delivers a 10 by 10 bitmap.
        new ImageLoadListener(adapter, holder).onLoadingComplete("file://" + paths.get(0), null,
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertNull(holder.imageView.getDrawable());
    }
}
