/*
 * Robolectric tests of the step from the editor to PreviewActivity and of touch on the cut-out
 * layer. Each test traces in a fresh MainActivity, clicks done, and builds PreviewActivity from
 * the intent that the click started. drawnBounds measures a layer by drawing it offscreen, and
 * pinch sends a two-finger spread. Sizes and moves are therefore checked on drawn pixels rather
 * than on fields.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.ixletix.makemebig.biggercamera.photoeditor.view.EditableLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * A MainActivity on a 200 by 100 red photo, already showing it.
     */
    private MainActivity editor() throws Exception {
        File photo = Fixtures.photo("red.jpg", 200, 100, Color.RED);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("path", photo.getPath()))
                .setup().get();
        Fixtures.awaitImage(editor.drawView, null);
        return editor;
    }

    /** The bounds of what the layer draws. */
    private static Rect drawnBounds(EditableLayer layer) {
        Bitmap screen = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(screen));
        // The rectangle starts inverted, outside every pixel, so union widens it from opaque
        // pixels alone. Right and bottom end on the last opaque column and row, so width() is one
        // less than the opaque span. If nothing is drawn, it stays inverted.
        Rect bounds = new Rect(screen.getWidth(), screen.getHeight(), -1, -1);
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if (Color.alpha(screen.getPixel(x, y)) != 0) {
                    bounds.union(x, y);
                }
            }
        }
        return bounds;
    }

    /**
     * The first finger goes down at cx - from, and the second joins at cx + from. One move then
     * spreads both to ±to around cx. Going from 20 to 40 doubles the distance between the fingers,
     * from 40 to 80 pixels.
     */
    private static void pinch(EditableLayer layer, float cx, float cy, float from, float to) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        Fixtures.touch(layer, MotionEvent.ACTION_DOWN, cx - from, cy);
        float[] spreads = {from, to};
        // The pointer-down action carries index 1 in its index bits, marking the second pointer as
        // the one going down.
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
        for (int step = 0; step < 2; step++) {
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = cx + (i == 0 ? -spreads[step] : spreads[step]);
                coords[i].y = cy;
            }
            // Both events keep the first down time, with x and y precision 1 and no meta, button
            // or device state.
            MotionEvent event = MotionEvent.obtain(t, t, actions[step], 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            layer.dispatchTouchEvent(event);
        }
        // The single-pointer up ends the gesture; no pointer-up is sent first.
        Fixtures.touch(layer, MotionEvent.ACTION_UP, cx, cy);
    }

    @Test
    public void doneWithATraceOpensThePreviewWhereTheCutOutGrowsAndSaves() throws Exception {
        MainActivity editor = editor();
        Fixtures.traceMiddle(editor.drawView);
        editor.findViewById(R.id.img_done).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        int w = editor.drawView.getWidth();
        int h = editor.drawView.getHeight();
        // The started intent carries the draw view's size as width and height.
        assertEquals(w, intent.getIntExtra("width", 0));
        assertEquals(h, intent.getIntExtra("height", 0));

        // Robolectric only records the started intent, so the test builds PreviewActivity from it.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        Fixtures.awaitImage(preview.previewImage, null);
        Bitmap photo = ((BitmapDrawable) preview.previewImage.getDrawable()).getBitmap();
        assertEquals(w, photo.getWidth());
        assertEquals(1, preview.stickers.size());
        EditableLayer layer = preview.activeSticker;
        // Measured with edit mode off; the drag test turns it off again after its touches before
        // measuring.
        layer.setInEdit(false);
        Rect cut = drawnBounds(layer);
        // the cut-out, cropped to the traced bounds, in the middle
        assertEquals(w / 2, cut.width(), 2);
        assertEquals(h / 2, cut.height(), 2);
        assertEquals(w / 2, cut.centerX(), 2);

        // Pinching at the cut's centre should grow it past one and a half times its width while
        // keeping the centre in place.
        pinch(layer, cut.centerX(), cut.centerY(), 20, 40);
        Rect bigger = drawnBounds(layer);
        assertTrue(bigger.width() > cut.width() * 3 / 2);
        assertEquals(cut.centerX(), bigger.centerX(), 2);

        // Done saves the result and passes its path to PreviewShareActivity.
        preview.findViewById(R.id.img_done).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(PreviewShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "BiggerCamera"), saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the header is enough for the type and size: a JPEG as wide as the draw
        // view.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(w, options.outWidth);
    }

    @Test
    public void doneWithoutATraceOnlyShowsTheToast() throws Exception {
        MainActivity editor = editor();
        editor.findViewById(R.id.img_done).performClick();
        assertEquals("First Draw Cropping Area Using Finger", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void oneFingerDragsTheLayerAndATouchOffItIsNotTaken() throws Exception {
        MainActivity editor = editor();
        Fixtures.traceMiddle(editor.drawView);
        editor.findViewById(R.id.img_done).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        Fixtures.awaitImage(preview.previewImage, null);
        EditableLayer layer = preview.activeSticker;
        layer.setInEdit(false);
        Rect before = drawnBounds(layer);

        long t = SystemClock.uptimeMillis();
        // A down at (2, 2), off the layer, is refused, so dispatchTouchEvent returns false.
        assertFalse(layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0)));

        Fixtures.touch(layer, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        Fixtures.touch(layer, MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY() + 10);
        Fixtures.touch(layer, MotionEvent.ACTION_UP, before.centerX() + 30, before.centerY() + 10);
        layer.setInEdit(false);
        Rect after = drawnBounds(layer);
        // A drag by (30, 10) from the centre moves the drawn bounds by exactly that, with the size
        // unchanged.
        assertEquals(before.left + 30, after.left);
        assertEquals(before.top + 10, after.top);
        assertEquals(before.width(), after.width());
    }
}
