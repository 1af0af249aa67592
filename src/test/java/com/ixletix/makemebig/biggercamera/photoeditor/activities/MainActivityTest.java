/*
 * Robolectric tests of the photo editor screen. Each test opens MainActivity on a photo passed in
 * the "path" extra and waits for the asynchronous load. It then drives the draw view, the buttons
 * and the change-image dialog and checks what is shown. The activity instance lives in one field
 * set by open. The magnifier previews and the drawn outline are read from MainActivity's static
 * fields previewLeft, previewRight and drawPath.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.ixletix.makemebig.biggercamera.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by open, which every test calls first; the other helpers read it.
     */
    private MainActivity activity;

    /**
     * setup runs the activity through create, start and resume. The wait ends as soon as any
     * drawable replaces null, or after five seconds.
     */
    private void open(File photo) throws InterruptedException {
        Intent intent = new Intent().putExtra("path", photo.getPath());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Fixtures.awaitImage(activity.drawView, null);
    }

    /**
     * The cast and getBitmap fail if a different kind of drawable, or none, is showing.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) activity.drawView.getDrawable()).getBitmap();
    }

    @Test
    public void thePhotoShowsTurnedByItsExifOrientation() throws Exception {
        File photo = Fixtures.photo("turned.jpg", 40, 20, Color.GREEN);
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Orientation 6 means the stored image must turn 90 degrees clockwise to show upright, so
        // the 40 by 20 photo should show 20 wide and 40 tall.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        open(photo);
        assertEquals(20, shown().getWidth());
        assertEquals(40, shown().getHeight());
    }

    @Test
    public void aPathThatNamesNoImageShowsNothing() throws Exception {
        // The 1 by 1 photo only makes the storage folder exist and supplies its path; the text
        // file goes beside it.
        File text = new File(Fixtures.photo("x.jpg", 1, 1, 0).getParentFile(), "notes.txt");
        FileWriter writer = new FileWriter(text);
        writer.write("not an image");
        writer.close();
        // No drawable ever appears, so this open waits out the full five seconds.
        open(text);
        assertNull(activity.drawView.getDrawable());
        assertFalse(activity.isFinishing());
    }

    /** One frame of the draw view, as the screen would draw it. */
    private void frame() {
        Bitmap screen = Bitmap.createBitmap(activity.drawView.getWidth(), activity.drawView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.drawView.draw(new Canvas(screen));
    }

    @Test
    public void theMagnifierFollowsTheFinger() throws Exception {
        open(Fixtures.photo("red.jpg", 200, 100, Color.RED));
        frame();
        int w = activity.drawView.getWidth();
        int h = activity.drawView.getHeight();
        Fixtures.touch(activity.drawView, MotionEvent.ACTION_DOWN, w / 2, h / 2);
        frame();
        // A touch in the middle shows the left preview and hides the right one.
        assertEquals(View.VISIBLE, MainActivity.previewLeft.getVisibility());
        assertEquals(View.GONE, MainActivity.previewRight.getVisibility());
        Bitmap magnified = ((BitmapDrawable) MainActivity.previewLeft.getDrawable()).getBitmap();
        assertEquals(200, magnified.getWidth());
        // the photo round the finger's pointer
        assertTrue(Color.red(magnified.getPixel(10, 10)) > 200);

        // the top left corner moves it to the right
        Fixtures.touch(activity.drawView, MotionEvent.ACTION_MOVE, 10, 10);
        frame();
        assertEquals(View.GONE, MainActivity.previewLeft.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.previewRight.getVisibility());
        assertTrue(MainActivity.previewRight.getDrawable() instanceof BitmapDrawable);

        Fixtures.touch(activity.drawView, MotionEvent.ACTION_UP, 10, 10);
        // Lifting the finger hides the preview again.
        assertEquals(View.GONE, MainActivity.previewRight.getVisibility());
    }

    @Test
    public void aTraceCutsOutThePhoto() throws Exception {
        open(Fixtures.photo("red.jpg", 200, 100, Color.RED));
        int w = activity.drawView.getWidth();
        int h = activity.drawView.getHeight();
        // Guards the geometry below: the trace's quarter margins and the pixel at (3, 3) must lie
        // well inside the view.
        assertTrue(w > 100 && h > 100);
        Fixtures.traceMiddle(activity.drawView);
        // 41 points: the down plus 40 moves; the final up adds none.
        assertEquals(41, activity.drawView.touchXs.size());
        assertEquals(w / 4, activity.drawView.getMinimumX());
        assertEquals(3 * w / 4, activity.drawView.getMaximumX());
        // The traced height, with integer division as written; for h = 600 it is 450 - 150 = 300.
        assertEquals(3 * h / 4 - h / 4, activity.drawView.getCuttingHeight());

        // img_view shows the cut: as wide as the view, opaque red inside the trace and transparent
        // at (3, 3), outside it.
        activity.findViewById(R.id.img_view).performClick();
        Bitmap cut = shown();
        assertEquals(w, cut.getWidth());
        assertTrue(Color.red(cut.getPixel(w / 2, h / 2)) > 200);
        assertEquals(255, Color.alpha(cut.getPixel(w / 2, h / 2)));
        assertEquals(0, Color.alpha(cut.getPixel(3, 3)));

        activity.findViewById(R.id.img_cut).performClick();
        // img_cut puts back the very bitmap the activity holds, not an equal one.
        assertSame(activity.bitmap, shown());

        activity.findViewById(R.id.img_undo).performClick();
        // img_undo drops one point, taking the count from 41 to 40.
        assertEquals(40, activity.drawView.touchXs.size());

        int progress = activity.brushWidthSeekBar.getProgress();
        activity.findViewById(R.id.img_minus).performClick();
        // Each click moves the progress by 2, so from 20 it goes to 18, then 20, then 22. The
        // check needs a start at least 2 away from either end, since a SeekBar clamps its
        // progress.
        assertEquals(progress - 2, activity.brushWidthSeekBar.getProgress());
        activity.findViewById(R.id.img_plus).performClick();
        activity.findViewById(R.id.img_plus).performClick();
        assertEquals(progress + 2, activity.brushWidthSeekBar.getProgress());
    }

    @Test
    public void anEraseRebuildsTheOutlineFromTheTracedPointsAlone() throws Exception {
        open(Fixtures.photo("red.jpg", 200, 100, Color.RED));
        int w = activity.drawView.getWidth();
        int h = activity.drawView.getHeight();
        // away from the trace, on its right side, and on its first point
        float[][] erasers = {{w - 2, h - 2}, {3 * w / 4, h / 2}, {w / 4, h / 4}};
        for (float[] at : erasers) {
            // The eraser is turned off so the next trace draws rather than erases.
            activity.drawView.setEraser(false);
            Fixtures.traceMiddle(activity.drawView);
            activity.drawView.setEraser(true);
            Fixtures.touch(activity.drawView, MotionEvent.ACTION_DOWN, at[0], at[1]);
            Fixtures.touch(activity.drawView, MotionEvent.ACTION_UP, at[0], at[1]);
            RectF bounds = new RectF();
            MainActivity.drawPath.computeBounds(bounds, true);
            // Left and top may fall at most one pixel outside the trace's (w/4, h/4) corner, even
            // with the eraser at (w - 2, h - 2).
            assertTrue(bounds.toString(), bounds.left >= w / 4 - 1 && bounds.top >= h / 4 - 1);
            assertTrue(bounds.toString(), bounds.right <= 3 * w / 4 + 1 && bounds.bottom <= 3 * h / 4 + 1);
        }
        // a straight trace to the right keeps its last point after an erase away from it
        activity.drawView.setEraser(false);
        Fixtures.touch(activity.drawView, MotionEvent.ACTION_DOWN, w / 4, h / 2);
        for (int step = 1; step <= 10; step++) {
            // Integer steps of w / 2 * step / 10: with w = 480 each move adds 24, and step 10 ends
            // at 360, which is 3w/4.
            Fixtures.touch(activity.drawView, MotionEvent.ACTION_MOVE, w / 4 + w / 2 * step / 10, h / 2);
        }
        Fixtures.touch(activity.drawView, MotionEvent.ACTION_UP, 3 * w / 4, h / 2);
        activity.drawView.setEraser(true);
        // Only a down is sent, so the outline is checked while the eraser gesture is still open.
        Fixtures.touch(activity.drawView, MotionEvent.ACTION_DOWN, w - 2, h - 2);
        RectF bounds = new RectF();
        MainActivity.drawPath.computeBounds(bounds, true);
        // The right edge may fall short of 3w/4 by at most w/20, which is 24 pixels when w = 480.
        assertTrue(bounds.toString(), bounds.right >= 3 * w / 4 - w / 20);
    }

    /**
     * Clicks the change-image button and returns the dialog it shows, failing if that dialog is
     * not showing.
     */
    private Dialog openChangeDialog() {
        activity.findViewById(R.id.img_change_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The user denies on the permission screen, so that the next request is not dropped. */
    private void denyOnPermissionScreen() {
        // Robolectric records the permission request as a started activity. Answering it with the
        // platform's result extras ends that request. Both extras hold one entry: the camera
        // permission, denied.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.CAMERA"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, answer);
    }

    @Test
    public void changeImageDialogAsksAndAPickedImageReplacesThePhoto() throws Exception {
        open(Fixtures.photo("first.jpg", 200, 100, Color.RED));
        Dialog dialog = openChangeDialog();
        dialog.findViewById(R.id.img_camera_dialog).performClick();
        // The camera button asks with request code 100 and closes the dialog.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());
        denyOnPermissionScreen();

        dialog = openChangeDialog();
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        // Close starts nothing; no intent is waiting.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = openChangeDialog();
        dialog.findViewById(R.id.img_gallery_dialog).performClick();
        // The gallery button asks with request code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());
        denyOnPermissionScreen();

        // The grant goes straight to the callback. For 101 the activity then starts the picker for
        // a result with request code 100.
        activity.onRequestPermissionsResult(101, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        File second = Fixtures.photo("second.jpg", 60, 30, Color.BLUE);
        Drawable first = activity.drawView.getDrawable();
        // The picked image comes back as a file Uri, and awaitImage waits for the drawable to
        // differ from the first photo's.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        Fixtures.awaitImage(activity.drawView, first);
        assertEquals(second.getPath(), activity.imagePath);
        // 60 wide: the second photo, unrotated.
        assertEquals(60, shown().getWidth());
    }
}
