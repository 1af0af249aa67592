/*
 * Stand-in for the image loader's listener interface, under the compiled name the app calls.
 */
package b.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import b.c.a.b.a.b_2;

public interface a_2 {
    /** The load started. */
    void a(String imageUri, View view);

    /** The image is loaded. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** The load failed. */
    void a(String imageUri, View view, b_2 failReason);

    /** The load was cancelled. */
    void b(String imageUri, View view);
}
