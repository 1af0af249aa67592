/*
 * Path cut-out helper: paints the path as an opaque mask on a new transparent bitmap, then draws
 * the source over it so only the pixels under the mask remain.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Cuts a bitmap out along a traced path.
 */
public class BitmapFilter {

    /**
     * Returns a new ARGB_8888 bitmap of the source's size: the source's pixels inside the closed
     * path, transparent outside it. The source is not changed.
     */
    public static Bitmap apply(Bitmap source, Path path) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Anti-aliasing softens the mask's edge, so border pixels keep partial alpha.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The filled path is the mask; SRC_IN keeps the source only where the mask is.
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn at 0,0 with no scaling, so the path must be in the source bitmap's own
        // coordinates.
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }
}
