package com.ixletix.makemebig.biggercamera.photoeditor.gallery;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreationGridAdapterTest {

    private static Bitmap square(int color) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void aLateLoadForARecycledCellsOldPositionIsDropped() throws Exception {
        File green = new File(Environment.getExternalStorageDirectory(), "Image-2.jpg");
        green.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(green);
        square(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/Image-1.jpg", green.getPath()));
        CreationGridAdapter adapter = new CreationGridAdapter(paths, RuntimeEnvironment.getApplication());
        View cell = adapter.getView(0, null, null);
        CreationGridAdapter.ViewHolder holder = (CreationGridAdapter.ViewHolder) cell.getTag();
        // the cell is recycled for position 1, then the load for position 0 comes in late
        adapter.getView(1, cell, null);
        new ImageLoadListener(adapter, holder).a("file://" + paths.get(0), null, square(Color.BLUE));
        int shown = ((RoundedBitmapDrawable) holder.imageView.getDrawable()).getBitmap().getPixel(5, 5);
        assertTrue(Color.green(shown) > 200 && Color.blue(shown) < 50);
    }
}
