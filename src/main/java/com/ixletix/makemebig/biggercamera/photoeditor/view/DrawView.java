/*
 * Lets the user trace a freehand outline over the image in this ImageView and turns it into a
 * closed Path and a crop box. onTouchEvent records each in-bounds point in the parallel lists
 * touchXs/touchYs. It extends two paths together: the first Stroke's path, which onDraw paints,
 * and the static MainActivity.drawPath, which getPath returns. On lift it writes the points'
 * bounding box into PreviewActivity's static crop fields. While a finger is down, onDraw fills
 * MainActivity.previewLeft or previewRight with a 2x magnifier. erase blanks nearby points and
 * rebuilds both paths; undo drops the newest point and rebuilds.
 */
package com.ixletix.makemebig.biggercamera.photoeditor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixletix.makemebig.biggercamera.photoeditor.R;
import com.ixletix.makemebig.biggercamera.photoeditor.activities.MainActivity;
import com.ixletix.makemebig.biggercamera.photoeditor.activities.PreviewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class DrawView extends ImageView {
    /**
     * Colour given to each new Stroke: opaque blue until setBrushColor changes it for strokes
     * created afterwards.
     */
    private int brushColor = Color.parseColor("#0000FF");
    /**
     * Set by setImageBitmap, but onDraw replaces it with the view's drawing cache while a finger
     * is down.
     */
    Bitmap bitmap;
    int state=0;
    private int cuttingHeight;
    private int cuttingWidth;
    int quarterHeight;
    int halfWidth;
    private boolean eraser = false;
    /**
     * The last kept point. smoothLineTo and erase add a curve only once a new point is at least 4
     * px from it on either axis.
     */
    private float lastX;
    private float lastY;
    private Paint paint;
    /**
     * Index 0 holds the current outline. startPath, smoothLineTo and erase write to
     * strokes.get(0), so the list must be non-empty when they run.
     */
    private List<Stroke> strokes = new ArrayList<Stroke>();
    private int noSelection = -1;
    private PorterDuffXfermode clearXfermode;
    /**
     * Running bounds of the gesture. ACTION_DOWN seeds the maximums with -500, below any in-bounds
     * coordinate, so the first move replaces them. ACTION_UP then overwrites all four from the
     * sorted point lists.
     */
    private int maximumX = 0;
    private int maximumY = 0;
    private int minimumX;
    private int minimumY;
    private Matrix matrix;

    private BitmapShader shader;
    /**
     * When false, touches are ignored and onDraw skips the strokes and the pointer. undo does
     * nothing, and erase still marks points but skips the rebuild.
     */
    private boolean drawingEnabled = true;
    /**
     * False only between ACTION_DOWN and ACTION_UP; during that time onDraw draws the pointer icon
     * at touchX/touchY.
     */
    private boolean pointerHidden = true;
    private float width = 11;

    private int touchX;
    private int touchY;
    private float cropSize = 50f;
    /**
     * Index i of touchXs and touchYs together form one point. Points are added only in draw mode.
     * erase marks a point by setting both coordinates to 0 instead of deleting it, so the two
     * lists stay aligned.
     */
    public ArrayList<Integer> touchXs = new ArrayList<Integer>();
    ArrayList<Integer> touchYs = new ArrayList<Integer>();
    Bitmap cutBitmap;
    /**
     * Position of the latest touch event, updated even when the event lies outside the view; the
     * magnifier is centred on it.
     */
    private PointF touchPoint;
    /**
     * True from ACTION_DOWN until ACTION_UP. It selects the magnifier branch in onDraw; the other
     * branch recomputes halfWidth and quarterHeight.
     */
    private boolean drawing = false;

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        init();
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        init();
        setLayerType(LAYER_TYPE_SOFTWARE, paint); // disable h/w acceleration
    }

    public DrawView(Context context) {
        super(context);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        init();
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * Extends the outline to (x, y), in draw mode only. The first stroke's path always gets a
     * straight segment. drawPath gets a quadratic curve only when the move is at least 4 px on one
     * axis; its control point is the last kept point and it ends at the midpoint. Example: last
     * (10,10), new (13,20): dx 3, dy 10, so quadTo(10,10, 11.5,15), and (13,20) becomes the last
     * point. A following (14,22) moves 1 and 2, so only the straight segment is added.
     */
    private void smoothLineTo(float x,float y) {
        if(!eraser){
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);


        strokes.get(0).path.lineTo(x, y);

        if (dx >= 4 || dy >= 4) {
            MainActivity.drawPath.quadTo(lastX, lastY, (x + lastX) / 2,
                    (y + lastY) / 2);

            lastX = x;
            lastY = y;
        }}
    }



    private void init(){
        touchPoint = new PointF(0, 0);
        matrix = new Matrix();
        paint = new Paint();
    }
    /**
     * In draw mode, resets drawPath and moves it and the first stroke's path to (x, y), which
     * becomes the point smoothLineTo measures from. The stroke path is not reset here; moveTo
     * starts a new contour on it.
     */
    private void startPath(float x,float y){
        if(!eraser) {
            MainActivity.drawPath.reset();
            MainActivity.drawPath.moveTo(x, y);
            lastX = x;
            lastY = y;
            strokes.get(0).path.moveTo(x, y);
        }
    }
    /**
     * The last curve ends at a midpoint, so lineTo carries drawPath on to the last kept point, and
     * close then joins that point back to the start. Nothing happens in eraser mode.
     */
    private void closePath(){
        if(!eraser){
            MainActivity.drawPath.lineTo(lastX, lastY);
            MainActivity.drawPath.close();
        }
    }
    /**
     * Removes the newest point and rebuilds the outline from the remaining points with the current
     * colour, width and eraser flag. With fewer than two points left, strokes stay empty and
     * nothing is drawn. The rebuilt drawPath is not closed, and the PreviewActivity crop fields
     * keep their values.
     */
    public void undo(){
        if(drawingEnabled) {
            if(touchXs.size()>0){
                touchXs.remove(touchXs.size() - 1);
                touchYs.remove(touchYs.size() - 1);
            }
            MainActivity.drawPath.reset();
            strokes.clear();
            if(touchXs.size()>1){


                strokes.add(new Stroke(brushColor, width, eraser));
                startPath(touchXs.get(0),touchYs.get(0));
                for(int i = 1; i<touchXs.size();i++){
                    smoothLineTo(touchXs.get(i), touchYs.get(i));


                }}

            invalidate();
        }
    }
    /**
     * Marks as erased every point within 26 px of (x, y) on both axes, then rebuilds both paths
     * from the rest. Example: erasing at (100,100) marks a point at (120,80), where both
     * differences are 20, but not one at (127,100).
     */
    public void erase(int x,int y) {
        if (!((touchXs.size() > 0) && (touchYs.size() > 0))) {
            return;
        }
        Log.d("erasedXY", String.valueOf(touchXs.contains(x)) + ":" + String.valueOf(touchYs.contains(y)));
        for (int i = 0; i < touchXs.size(); i++) {
            if ((x >= (touchXs.get(i) - 26)) && (x <= (touchXs.get(i) + 26))) {
                if ((y >= (touchYs.get(i) - 26)) && (y <= (touchYs.get(i) + 26))) {
                    Log.d("erasedXY", String.valueOf(x)+":"+"matched" + String.valueOf(y));
                    touchXs.set(i, 0);
                    touchYs.set(i, 0);
                    Log.d("removedXY", String.valueOf(x) + ":" + String.valueOf(y));
                }
            }
        }
        // The rebuild needs drawing enabled, at least two stored points and at least one stroke,
        // since it writes to strokes.get(0).
        if(drawingEnabled) {
            MainActivity.drawPath.reset();
            if(touchXs.size()>1){


                MainActivity.drawPath.reset();
                strokes.get(0).path.reset();
                // lastX/lastY begin at the first point. If that point is erased, the else branch
                // below moves them to the later start.
                lastX = touchXs.get(0);
                lastY = touchYs.get(0);
                Log.d("resettedXY", String.valueOf(touchXs.get(0)) + ":" + String.valueOf(touchYs.get(0)));
                boolean isPathInitialized = false;
                float mX = 0.f;
                float mY = 0.f;
                // A first point whose x is 0 counts as erased. In that case the path starts at the
                // first later point with a non-zero x. Both paths close back to their start.
                if(touchXs.get(0)!=0){
                    MainActivity.drawPath.moveTo(touchXs.get(0),touchYs.get(0));
                    strokes.get(0).path.moveTo(touchXs.get(0),touchYs.get(0));
                    mX = touchXs.get(0);
                    mY = touchYs.get(0);
                    isPathInitialized = true; }

                // After the start, a point joins only if both coordinates are non-zero and it lies
                // at least 4 px from the last kept point on one axis. Here both paths get the same
                // quadratic curve, whereas smoothLineTo gives the stroke path straight segments.
                for(int i = 1; i<touchXs.size();i++){
                    if(isPathInitialized){
                        if ((touchXs.get(i) != 0) && (touchYs.get(i) != 0)) {
                            float dx = Math.abs(touchXs.get(i)- lastX);
                            float dy = Math.abs(touchYs.get(i) - lastY);
                            Log.d("resettedXY", String.valueOf(touchXs.get(i)) + ":" + String.valueOf(touchYs.get(i)));
                            if (dx >= 4 || dy >= 4) {
                                MainActivity.drawPath.quadTo(lastX, lastY, (touchXs.get(i) + lastX  ) / 2,
                                        (touchYs.get(i) + lastY) / 2);
                                strokes.get(0).path.quadTo(lastX, lastY, (touchXs.get(i) + lastX) / 2,
                                        (touchYs.get(i) + lastY) / 2);
                                lastX = touchXs.get(i);
                                lastY = touchYs.get(i);
                            }

                        }}else{
                        if(touchXs.get(i)!=0){
                            isPathInitialized=true;
                            mX = touchXs.get(i);
                            mY = touchYs.get(i);
                            lastX = mX;
                            lastY = mY;
                            MainActivity.drawPath.moveTo(mX, mY);
                            strokes.get(0).path.moveTo(touchXs.get(i),touchYs.get(i));}}

                }

                // mX/mY hold the start point, so this line and close shut the outline. If no point
                // has a non-zero x, they stay 0 and the line goes to the origin.
                MainActivity.drawPath.lineTo(mX, mY);
                strokes.get(0).path.lineTo(mX, mY);
                MainActivity.drawPath.close();
                invalidate();
            }
        }
    }


    public void setDrawingEnabled(boolean drawingEnabled){
        this.drawingEnabled = drawingEnabled;
    }

    public int getCuttingHeight() {
        return cuttingHeight;
    }
    public int getCuttingWidth() {
        return cuttingWidth;
    }
    public int getMaximumX() {
        return maximumX;
    }

    public int getMaximumY() {
        return maximumY;
    }
    public int getMinimumX() {
        return minimumX;
    }

    public int getMinimumY() {
        return minimumY;
    }
 /**
  * Rebuilds drawPath from every recorded point in order and returns the shared static Path itself,
  * so later touches or erase calls change the object the caller holds. It needs at least one point
  * and one stroke. In eraser mode startPath, smoothLineTo and closePath add nothing, so the path
  * comes back empty.
  */
 public Path getPath(){
     MainActivity.drawPath.reset();

     startPath(touchXs.get(0),touchYs.get(0));
     for(int i = 1; i<touchXs.size();i++){
         smoothLineTo(touchXs.get(i), touchYs.get(i));


     }
     closePath();

     return MainActivity.drawPath;
 }
    /**
     * Draws the strokes and, during a gesture, the pointer icon. It then either refreshes the
     * magnifier preview or, when no gesture is active, stores the split that onTouchEvent uses to
     * choose a preview side. Paints and bitmaps are created anew on each frame.
     */
    @SuppressLint("DrawAllocation")
    @Override

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLUE);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3);
        if (drawingEnabled) {
            for (Stroke p : strokes) {
                canvas.drawPath(p.path, p.paint);
            }
            if(!pointerHidden) {
                // Decoded on every frame; in eraser mode the eraser icon replaces the selection
                // pointer.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.pointer_to_select);
                if(eraser){
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.pointer_eraser);
                }
                canvas.drawBitmap(bm, touchX - bm.getWidth()/2, (touchY) - bm.getHeight()/2, new Paint());
            }
        }
        if(drawing){
            // Renders the view into its drawing cache. Each down and move calls
            // destroyDrawingCache, so the capture follows the latest strokes.
            buildDrawingCache();
            bitmap = getDrawingCache();

            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint = new Paint();
            paint.setShader(shader);

            matrix.reset();
            // Scaling by 2 about the touch point keeps the pixel under the finger in place and
            // doubles every other pixel's distance from it. The 200 px box drawn below therefore
            // shows the surrounding 100 px square enlarged.
            matrix.postScale(2, 2, touchPoint.x, touchPoint.y);
            matrix.postTranslate(0, 0);
            paint.getShader().setLocalMatrix(matrix);
            cutBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cutBitmapCanvas;
            try{
                cutBitmapCanvas = new Canvas(cutBitmap);
                // The box runs from 100 px left of and above the touch to 100 px right of and
                // below it. Within 100 px of the left or top edge, the box starts at the touch
                // coordinate instead. Example: a touch at (150, 60) gives a box from (50, 60) to
                // (250, 160).
                cutBitmapCanvas.drawRect(new Rect((int) touchPoint.x-100>=0?(int) touchPoint.x-100:(int) touchPoint.x , (int) touchPoint.y-100>=0?(int) touchPoint.y-100:(int) touchPoint.y,  (int) touchPoint.x + 100, (int) touchPoint.y + 100), paint);
                if(MainActivity.previewLeft.getVisibility()==View.VISIBLE){
                    // Cuts a 200x200 preview from the same origin. Bitmap.createBitmap throws when
                    // that square passes the bitmap's right or bottom edge; the catch below logs
                    // it, and the preview keeps its previous image.
                    MainActivity.previewLeft.setImageBitmap(Bitmap.createBitmap(cutBitmap, (int) touchPoint.x-100>=0?(int) touchPoint.x-100:(int) touchPoint.x , (int) touchPoint.y-100>=0?(int) touchPoint.y-100:(int) touchPoint.y, 200, 200));
                    MainActivity.previewLeft.invalidate();
                }else{
                    MainActivity.previewRight.setImageBitmap(Bitmap.createBitmap(cutBitmap,(int) touchPoint.x-100>=0?(int) touchPoint.x-100:(int) touchPoint.x , (int) touchPoint.y-100>=0?(int) touchPoint.y-100:(int) touchPoint.y , 200, 200));
                    MainActivity.previewRight.invalidate();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            // Both stay 0 until a frame outside a gesture runs. While they are 0, no in-bounds
            // touch falls into the top-left area.
            halfWidth = getWidth()/2;
            quarterHeight = getHeight()/4;
            System.out.println("III : "+halfWidth+" : "+quarterHeight);
        }
    }
    /**
     * Handles a touch only when it lies inside the view and drawing is enabled, but returns true
     * in every case so the view keeps receiving the gesture. An ACTION_UP outside the view is
     * therefore skipped: drawing stays set and the crop fields are not written.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            touchPoint.x = event.getX();
            touchPoint.y = event.getY();
            int x = (int) event.getX();
            int y = (int) event.getY();
        if( (x>=0)&&(x<=getWidth())&&(y>=0)&&(y<=getHeight())&&drawingEnabled){
            // A touch in the left half and top quarter shows the right preview and hides the left
            // one; any other touch does the opposite. Example: on a 1080x1920 view that area is x
            // < 540, y < 480.
            if(x<halfWidth && y<quarterHeight){
                if(MainActivity.previewLeft!=null&&MainActivity.previewRight!=null){
                MainActivity.previewLeft.setVisibility(View.GONE);
                MainActivity.previewRight.setVisibility(View.VISIBLE);
                }
                try {
                    cropSize = getDrawingCache().getWidth()-200;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                System.out.println("III : left gone"+x+" : "+y);
            }else{
                if(MainActivity.previewLeft!=null&&MainActivity.previewRight!=null) {
                    MainActivity.previewLeft.setVisibility(View.VISIBLE);
                    MainActivity.previewRight.setVisibility(View.GONE);
                }
                cropSize = 50f;
                System.out.println("III : right gone"+x+" : "+y);
            }
            touchX = x;
            touchY = y;
            switch (action) {
                // In draw mode a press starts a new outline by clearing the points, crop fields,
                // strokes and drawPath. In eraser mode these are kept, so the transparent stroke
                // is appended and strokes.get(0) still refers to the outline.
                case MotionEvent.ACTION_DOWN:
                    pointerHidden = false;
                    if(!eraser) {
                        touchXs.clear();
                        touchYs.clear();

                        PreviewActivity.cropLeft = 0;
                        PreviewActivity.cropTop = 0;
                        PreviewActivity.cropWidth = 0;
                        PreviewActivity.cropHeight = 0;
                    }
                    if(!eraser) {
                        strokes.clear();
                        MainActivity.drawPath.reset();
                    }
                    // The cast requires the drawable to be a BitmapDrawable; with any other
                    // drawable, or none, this line throws.
                    Bitmap originBitmap = ((BitmapDrawable)getDrawable()).getBitmap();

                    drawing = true;
                    strokes.add(new Stroke(brushColor, width, eraser));
                    strokes.get(strokes.size() - 1).path.moveTo(x, y);
                    startPath(event.getX(),event.getY());
                    minimumX = (int) event.getX();
                    minimumY = (int) event.getY();
                    maximumX = -500;
                    maximumY = -500;
                    destroyDrawingCache();
                    cuttingHeight = 0;
                    cuttingWidth = 0;
                    if(!eraser) {
                        touchXs.add((int) event.getX());
                        touchYs.add((int) event.getY());
                    }
                    if (eraser) {
                        erase(x,y);
                    }
                    invalidate();
                    break;
                // Clearing drawing makes the next onDraw recompute the preview split instead of
                // drawing the magnifier.
                case MotionEvent.ACTION_UP:
                    pointerHidden = true;
                    destroyDrawingCache();
                    drawing = false;
                    strokes.get(strokes.size() - 1).path.close();
                    if(!eraser){
                        // Sorted copies give the extremes of all recorded points and leave
                        // touchXs/touchYs in order. Example: x values 30, 120, 75 and y values 40,
                        // 10, 90 give left 30, top 10, width 90, height 80.
                        ArrayList<Integer> listX = new ArrayList<>();
                        listX.addAll(touchXs);
                        ArrayList<Integer> listY = new ArrayList<>();
                        listY.addAll(touchYs);
                        Collections.sort(listX);
                        Collections.sort(listY);

                        minimumX = listX.get(0);
                        maximumX = listX.get(listX.size()-1);
                        minimumY = listY.get(0);
                        maximumY = listY.get(listY.size()-1);
                        cuttingWidth = maximumX-minimumX;
                        cuttingHeight = maximumY-minimumY;
                        Log.d("PATH WIDTH",String.valueOf(cuttingWidth));
                        Log.d("PATH HEIGHT",String.valueOf(cuttingHeight));
                        PreviewActivity.cropLeft = minimumX;
                        PreviewActivity.cropTop = minimumY;
                        PreviewActivity.cropWidth = cuttingWidth;
                        PreviewActivity.cropHeight = cuttingHeight;
                        closePath();
                    }
                    invalidate();
                    if(MainActivity.previewLeft!=null&&MainActivity.previewRight!=null) {
                        MainActivity.previewLeft.setVisibility(View.GONE);
                        MainActivity.previewRight.setVisibility(View.GONE);
                    }
                    break;
                // In draw mode the last stroke is also strokes.get(0), so the outline gets both
                // smoothLineTo's segment and this lineTo. In eraser mode only the transparent
                // stroke grows, and erase runs at each sample.
                case MotionEvent.ACTION_MOVE:
                    destroyDrawingCache();
                    smoothLineTo(x,y);
                    drawing = true;
                    strokes.get(strokes.size()-1).path.lineTo(x, y);
                    if (eraser) {
                        erase(x,y);
                    }
                    if(event.getX()<minimumX){
                        minimumX = (int) event.getX();}
                    if(event.getX()>maximumX){
                        maximumX = (int) event.getX();}
                    if(event.getY()<minimumY){
                        minimumY = (int) event.getY();}
                    if(event.getY()>maximumY){
                        maximumY = (int) event.getY();}
                    if(!eraser) {
                        touchXs.add((int) event.getX());
                        touchYs.add((int) event.getY());
                    }
                    invalidate();
                    break;

            }
            invalidate();
        }

        return true;
    }

    public void setBrushColor(int brushColor){
        this.brushColor=brushColor;
    }

    public void setCuttingHeight(int cuttingHeight) {
        this.cuttingHeight = cuttingHeight;
    }

    public void setCuttingWidth(int cuttingWidth) {
        this.cuttingWidth = cuttingWidth;
    }

    /**
     * ACTION_DOWN reads this flag to decide whether to clear the outline. Changing it mid-gesture
     * changes which lists and paths later events update.
     */
    public void setEraser(boolean eraser){
        this.eraser=eraser;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    public void setMaximumX(int maximumX) {
        this.maximumX = maximumX;
    }

    public void setMaximumY(int maximumY) {
        this.maximumY = maximumY;
    }
    public void setMinimumX(int minimumX) {
        this.minimumX = minimumX;
    }
    public void setMinimumY(int minimumY) {
        this.minimumY = minimumY;
    }

    /**
     * Both overloads set the width used by strokes created afterwards; existing strokes keep their
     * own width.
     */
    public void setWidth(float width) {
        this.width = width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    /**
     * Pairs one Path with its own Paint. Field initializers run before the constructor body, so
     * paint in the constructor is this Stroke's Paint, which shadows the view's field. An eraser
     * stroke is fully transparent, so drawing it with the default blend mode leaves the canvas
     * unchanged.
     */
    public class Stroke {

        Stroke(int color, float width,boolean eraser) {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            Log.d("eraser",String.valueOf(eraser));
            if(eraser){
                paint.setAlpha(0);
                paint.setColor(Color.TRANSPARENT);}
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        Path path = new Path();
        Paint paint = new Paint(Paint.DITHER_FLAG);
    }

}
