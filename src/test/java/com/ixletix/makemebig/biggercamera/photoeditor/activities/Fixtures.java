/*
 * Helpers shared by the activity tests. photo writes a solid-colour JPEG into the test's external
 * storage. awaitImage keeps running the main looper until an asynchronous image load changes a
 * view. touch and traceMiddle send single-finger events straight into a view. Tests that share
 * files through FileProvider call forgetProviderRoots first.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.activities;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** Photos on the external storage, and finger gestures. */
final class Fixtures {

    /** FileProvider keeps its roots for the process, but each test has its own external storage. */
    static void forgetProviderRoots() throws Exception {
        // The field is private and static, so reflection opens it, and get(null) reads it without
        // an instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static File photo(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Names may contain folders, as in BiggerCamera/Image-1.jpg, so the parent folder is
        // created first.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Quality 95 keeps colours close to the erased colour but not exact, which is why tests
        // compare a channel against a threshold instead of 255.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /**
     * The image loader decodes on its own threads and posts the result to the main looper. Waits
     * up to five seconds for the view to show something else than it did.
     */
    static void awaitImage(ImageView view, Drawable before) throws InterruptedException {
        // 500 tries of 10 ms make up the five seconds. A timeout ends the loop silently and leaves
        // the failure to the caller's assertions.
        for (int tries = 0; tries < 500 && view.getDrawable() == before; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger round the middle half of the view. */
    static void traceMiddle(View view) {
        float w = view.getWidth();
        float h = view.getHeight();
        touch(view, MotionEvent.ACTION_DOWN, w / 4, h / 4);
        // Four sides of 10 moves each give 40 moves, so with the down the view sees 41 points. The
        // last corner stops 10 pixels below the start, just short of closing the loop.
        float[][] corners = {{3 * w / 4, h / 4}, {3 * w / 4, 3 * h / 4}, {w / 4, 3 * h / 4}, {w / 4, h / 4 + 10}};
        float x = w / 4;
        float y = h / 4;
        for (float[] corner : corners) {
            for (int step = 1; step <= 10; step++) {
                // Step 10 lands exactly on the corner. With w = 400 the first side runs x = 120,
                // 140 … 300.
                touch(view, MotionEvent.ACTION_MOVE, x + (corner[0] - x) * step / 10, y + (corner[1] - y) * step / 10);
            }
            x = corner[0];
            y = corner[1];
        }
        touch(view, MotionEvent.ACTION_UP, x, y);
    }
}
