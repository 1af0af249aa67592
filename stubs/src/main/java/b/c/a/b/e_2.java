/*
 * Stand-in for the image loader, under the compiled name the app calls; the library can't be had
 * here. It loads local file:// images with BitmapFactory, on the calling thread.
 */
package b.c.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import b.c.a.b.a.b_2;
import b.c.a.b.f.a_2;

public class e_2 {
    private static final String FILE_SCHEME = "file://";
    private static e_2 instance;

    /** The one loader. */
    public static synchronized e_2 c() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /** Null when the uri names no local file that decodes as an image. */
    private static Bitmap decode(String uri) {
        if (uri == null || !uri.startsWith(FILE_SCHEME)) {
            return null;
        }
        return BitmapFactory.decodeFile(uri.substring(FILE_SCHEME.length()));
    }

    /** Loads the image and reports to the listener. */
    public void a(String uri, a_2 listener) {
        listener.a(uri, null);
        Bitmap bitmap = decode(uri);
        if (bitmap == null) {
            listener.a(uri, null, new b_2("Cannot decode " + uri));
        } else {
            listener.a(uri, null, bitmap);
        }
    }

    /** Shows the image in the view; a failed load leaves the view as it is. */
    public void a(String uri, ImageView view) {
        Bitmap bitmap = decode(uri);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
