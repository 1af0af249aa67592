/*
 * Custom view holding one movable bitmap: a single Matrix places, drags and scales it, and the
 * same matrix maps the bitmap's rectangle for hit testing and for the edit frame. A touch is taken
 * only when it lands inside the bitmap's current bounds; it then notifies the LayerCallback and
 * moves through the NONE, DRAG and ZOOM modes as fingers go down, move and lift. The first
 * centring waits until the view has a size.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One bitmap layer over the photo: one finger drags it, two fingers pinch it bigger or smaller
 * about the pinch's centre. In edit mode a plain frame is drawn round it.
 */
public class EditableLayer extends View {
    /**
     * Gesture modes; mode returns to NONE as soon as any finger lifts.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean inEdit;
    /**
     * Whether the current bitmap has been centred yet; setBitmap resets it so each new bitmap is
     * centred once.
     */
    private boolean placed;
    private LayerCallback operationListener;
    private int mode = NONE;
    /**
     * Last touch point in DRAG mode; each move translates by the difference from it.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger distance at the previous zoom step; each scale factor is taken relative to it, not to
     * where the gesture began.
     */
    private float lastSpacing;

    public EditableLayer(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * Told when a touch starts on this layer.
     */
    public interface LayerCallback {
        void bringToFront(EditableLayer editableLayer);

        void selectLayer(EditableLayer editableLayer);
    }

    public void setOperationListener(LayerCallback operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The new bitmap is centred now if the view already has a size, otherwise later by
     * onSizeChanged; setTranslate in placeInCentre replaces the whole matrix, which drops any
     * earlier drag or zoom.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        placeInCentre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The bitmap starts at its own size in the middle of the view, once the view has a size.
     */
    private void placeInCentre() {
        // Before layout getWidth is 0, so centring waits for onSizeChanged; once placed, later
        // size changes do not move the bitmap.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 200x100 bitmap in a 1000x800 view starts with its corner at (400, 350).
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers a bitmap that was set before the view was measured.
        placeInCentre();
    }

    /**
     * The bitmap's rectangle in view coordinates after drag and zoom, as a new RectF on each call.
     */
    private RectF bitmapBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            // Only translation and uniform scaling reach the matrix, so the mapped bounds are an
            // upright rectangle that fits the bitmap exactly.
            canvas.drawRect(bitmapBounds(), framePaint);
        }
    }

    /**
     * Distance between the first two pointers; callers make sure at least two are down.
     */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch off the bitmap is left to the layers below.
                if (bitmap == null || !bitmapBounds().contains(event.getX(), event.getY())) {
                    return false;
                }
                if (operationListener != null) {
                    // Both callbacks fire on every touch that lands on the bitmap, selectLayer
                    // first.
                    operationListener.selectLayer(this);
                    operationListener.bringToFront(this);
                }
                mode = DRAG;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger switches to ZOOM; a third finger leaves the mode and
                // spacing as they were.
                if (event.getPointerCount() == 2) {
                    mode = ZOOM;
                    lastSpacing = spacing(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Example: last point (100,100) and current point (130,90) shift the bitmap 30
                    // right and 10 up.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    // A zero spacing, both fingers on one point, would divide by zero, so that
                    // step only records the spacing.
                    if (lastSpacing > 0) {
                        // Example: fingers 200 px apart, then 220 px apart, scale by 1.1 about
                        // their midpoint, which stays fixed on screen.
                        float scale = spacing / lastSpacing;
                        matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
                                (event.getY(0) + event.getY(1)) / 2);
                    }
                    // Updated every step, so each factor covers only the latest movement.
                    lastSpacing = spacing;
                }
                invalidate();
                return true;
            // Even when one finger stays down, neither drag nor zoom resumes, because only
            // ACTION_DOWN sets DRAG.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting a finger ends the gesture; the next touch starts a new one.
                mode = NONE;
                return true;
            default:
                // Other actions are consumed as well, so the gesture stays with this view.
                return true;
        }
    }
}
