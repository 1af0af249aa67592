/*
 * Robolectric tests of the share screen and the saved-images grid. PreviewShareActivity opens on
 * the file in the "path" extra, and "fromCreation" tells whether it was opened from the grid.
 * CreationActivity lists the JPEGs under BiggerCamera in external storage. Each test writes its
 * own files through Fixtures, and FileProvider's roots are cleared before each one.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewShareActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any share, so the provider's roots match this test's storage.
        Fixtures.forgetProviderRoots();
    }

    private PreviewShareActivity open(File image, boolean fromCreation) {
        Intent intent = new Intent().putExtra("path", image.getPath()).putExtra("fromCreation", fromCreation);
        return Robolectric.buildActivity(PreviewShareActivity.class, intent).setup().get();
    }

    /**
     * Consumes the next started intent; gives null when nothing was started.
     */
    private static String startedClass(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void shareSendsTheImageThroughAChooser() throws Exception {
        File image = Fixtures.photo("BiggerCamera/Image-1.jpg", 20, 20, Color.RED);
        PreviewShareActivity activity = open(image, false);
        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri comes from the app's FileProvider, whose authority is the package name plus
        // ".provider".
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("BiggerCamera/Image-1.jpg"));
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteRemovesTheFileAndLeavesAsBackDoes() throws Exception {
        File image = Fixtures.photo("BiggerCamera/Image-2.jpg", 20, 20, Color.RED);
        // When opened from the grid, delete removes the file and finishes the screen.
        PreviewShareActivity fromGrid = open(image, true);
        fromGrid.findViewById(R.id.img_delete).performClick();
        assertFalse(image.exists());
        assertTrue(fromGrid.isFinishing());

        image = Fixtures.photo("BiggerCamera/Image-3.jpg", 20, 20, Color.RED);
        // After a save, delete removes the file and starts FirstActivity instead.
        PreviewShareActivity afterSave = open(image, false);
        afterSave.findViewById(R.id.img_delete).performClick();
        assertFalse(image.exists());
        assertEquals(FirstActivity.class.getName(), startedClass(afterSave));

        afterSave.findViewById(R.id.img_back).performClick();
        assertEquals(FirstActivity.class.getName(), startedClass(afterSave));
        // Back also starts FirstActivity, without finishing this screen.
        assertFalse(afterSave.isFinishing());
    }

    @Test
    public void creationsListTheSavedJpegsInAGrid() throws Exception {
        CreationActivity empty = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // With nothing saved yet in this test's storage, the grid is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.grid_creation).getVisibility());

        File first = Fixtures.photo("BiggerCamera/Image-4.jpg", 30, 30, Color.BLUE);
        Fixtures.photo("BiggerCamera/Image-5.jpg", 30, 30, Color.GREEN);
        // A non-JPEG file in the folder, which the count of 2 leaves out.
        new File(Environment.getExternalStorageDirectory(), "BiggerCamera/notes.txt").createNewFile();
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_creation);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        ImageView thumbnail = (ImageView) cell.findViewById(R.id.img_creation);
        Fixtures.awaitImage(thumbnail, null);
        // The cell's thumbnail loads asynchronously and shows as a rounded drawable.
        assertTrue(thumbnail.getDrawable() instanceof RoundedBitmapDrawable);

        // The test does not rely on the listing order, so it finds which position holds the first
        // file.
        int position = grid.getAdapter().getItem(0).equals(first.getPath()) ? 0 : 1;
        grid.performItemClick(cell, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getPath(), intent.getStringExtra("path"));
        // The click marks the screen as opened from the grid.
        assertTrue(intent.getBooleanExtra("fromCreation", false));
    }
}
