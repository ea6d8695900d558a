/*
 * An image view that the user pans, pinch-zooms and double-tap-zooms by editing one Matrix, kept
 * inside a crop rectangle that is laid over the view. onTouch feeds each event first to a gesture
 * detector, whose double tap posts a ZoomRunnable animation, then to a scale detector for pinches,
 * and then moves the image by the average position of all pointers. Pan, pinch and animation steps
 * each call keepInBounds before setImageMatrix. After every touch event and at the end of each
 * pinch, savedMatrix takes a copy of drawMatrix. fitToView computes a covering scale that becomes
 * minScale, with double tap at twice and the maximum at four times that scale. onLayout places
 * cropRect, and onDraw paints a mask bitmap over the image with the crop shape cut out.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ClipImageView extends AppCompatImageView implements
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {

    /**
     * Absolute MSCALE_X values, not factors: the constructor sets 4 and 2, and fitToView replaces
     * them with 4x and 2x the fitted scale.
     */
    private float maxScale, doubleTapScale;
    private float minScale;
    /**
     * Set when a double tap posts a ZoomRunnable and cleared when that animation reaches its
     * target; while it is set, further double taps are swallowed.
     */
    private boolean animating;
    private boolean dragging;
    /**
     * Pointer count seen on the previous event; it is reset to 0 on UP and CANCEL so the next
     * touch starts from a fresh focus.
     */
    private int lastPointerCount;
    private float lastFocusX, lastFocusY;

    /**
     * Only setImageBitmap reads this; the drawable, resource and URI setters fit the image whether
     * or not it is set.
     */
    private boolean fitOnLoad;
    /**
     * Scratch array reused by getCurrentScale on every call.
     */
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector = null;
    private GestureDetector gestureDetector;

    private final Matrix drawMatrix = new Matrix();

    /**
     * Copy of drawMatrix that setImageBitmap restores when fitOnLoad is false, so a new bitmap
     * keeps the current zoom and pan.
     */
    private final Matrix savedMatrix = new Matrix();

    // 剪切框
    private Rect cropRect = new Rect();
    /**
     * True selects a circular cut-out and makes onLayout shape cropRect as a vertically centred
     * square.
     */
    private boolean circleMode = false;

    private final Paint maskPaint;
    private float cornerRadius;


    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxScale = 4;
        doubleTapScale = 2;
        fitOnLoad = false;
        minScale = 1;

        // MATRIX scale type is needed for setImageMatrix to place the image.
        setScaleType(ImageView.ScaleType.MATRIX);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                if (animating)
                    return true;

                float x = e.getX();
                float y = e.getY();

                float curScale = getCurrentScale();

                // Toggles zoom around the tap point: below doubleTapScale it zooms in to it,
                // otherwise back out to minScale; for example, after a fit at 0.5 the tap animates
                // from 0.5 to 1.0.
                if (curScale < doubleTapScale) {
                    // The first step runs after 16 ms, about one frame, and ZoomRunnable
                    // reschedules itself at the same interval.
                    postDelayed(new ZoomRunnable(doubleTapScale, x, y), 16L);
                } else {
                    postDelayed(new ZoomRunnable(minScale, x, y), 16L);
                }

                animating = true;

                return true;
            }
        });

        scaleDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(this);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xFFFFFFFF);


        circleMode = false;
        cornerRadius = 0;
        maskPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // 画蒙板
        // 透明部分会使用这种颜色填充
        maskPaint.setColor(Color.TRANSPARENT);
        // 设置风格为填充
        maskPaint.setStyle(Paint.Style.FILL);
        // 设置画笔宽度为1
        maskPaint.setStrokeWidth(1f);

        // 剪切框内画图
        // 生成蒙板画布
        // 这个画布里面会自动填充全透明颜色
        Bitmap rec = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        // A full-size ARGB_8888 bitmap is made on every draw; the crop shape is erased from it
        // with CLEAR so those pixels become fully transparent before the bitmap is drawn over the
        // image.
        Canvas mCanvas = new Canvas(rec);

        // 给画笔加上平滑属性
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 设置混合模式，这里设置成了清除相交部分
        PorterDuffXfermode xfermode = new PorterDuffXfermode(
                PorterDuff.Mode.CLEAR);

        // 画笔设为透明
        mPaint.setColor(Color.TRANSPARENT);


        // 用蒙板画笔填充画布
        mCanvas.drawRect(0, 0, mCanvas.getWidth(), mCanvas.getHeight(),
                maskPaint);

        // 给画笔设置模式
        mPaint.setXfermode(xfermode);


        // 剪切圆形区域
        if (circleMode) {

            // The radius comes from the height; in circle mode onLayout makes cropRect square, so
            // height and width match.
            mCanvas.drawCircle(cropRect.left + cropRect.width() / 2f,
                    cropRect.top + cropRect.height() / 2f,
                    cropRect.height() / 2f, mPaint);

        }
        else {

            RectF rectF = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
            // With cornerRadius at 0, as the constructor sets it, this erases a plain rectangle.
            mCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, mPaint);
            //画裁剪框

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            canvas.drawRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, paint);

        }

        // Drawn after super.onDraw, so the mask lies over the image.
        canvas.drawBitmap(rec, 0, 0, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int w = getWidth();
        int h = getHeight();

        // 1: 1
        cropRect.left = 0;
        // The crop box spans the full view width, since left is 0.
        cropRect.right = w - cropRect.left;

        if (circleMode) {
        int cropWidth = cropRect.width() * 1 / 1;
        // The side equals the view width and is centred vertically: with w 1080 and h 1920, top is
        // 420 and bottom 1500; when h is less than w, top goes negative.
        cropRect.top = (h - cropWidth) / 2;
        cropRect.bottom = cropRect.top + cropWidth;
        }
        else {
        // Outside circle mode the crop box covers the whole view.
        cropRect.top = 0;
        cropRect.bottom = h + cropRect.top;

        }

    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {


        dragging = false;

        float curScale = getCurrentScale();

        float factor = detector.getScaleFactor();

        	if (getDrawable() == null)
        		return true;

        	// Scaling is applied only when it moves toward the allowed range, and the factor is
        	// clamped so the result lands on the limit: at 3.8 with max 4, a factor of 1.1 would
        	// give 4.18, so it becomes 4/3.8, about 1.053.
        	if ((curScale < maxScale && factor > 1) || (curScale > minScale && factor < 1)) {
        		
        		if (factor * curScale < minScale)
                    factor = minScale / curScale;

        		if (factor * curScale > maxScale) 
                    factor = maxScale / curScale;

        		// Scaling about the pinch focus keeps the point between the fingers fixed, before
        		// keepInBounds shifts the image back into the crop box.
        		drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());

                keepInBounds();
                setImageMatrix(drawMatrix);
        		
        	}

        	return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        savedMatrix.set(drawMatrix);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // When the gesture detector reports the event as handled, as the double-tap listener does,
        // that event skips pinch and drag handling.
        if (gestureDetector.onTouchEvent(event))
            return true;

        scaleDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();

        float avgX, avgY;
        float sumX = 0, sumY = 0;

        // The pan follows the centroid of all pointers: fingers at (100,200) and (300,400) give
        // (200,300).
        for (int i = 0; i < pointerCount; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }

        avgX = sumX / pointerCount;
        avgY = sumY / pointerCount;

        // When a finger is added or lifted, the centroid jumps; resetting the last focus here
        // stops that jump becoming a drag. With one finger at x 100, a second at x 300 moves the
        // centroid to 200, which would otherwise shift the image 100 px.
        if (pointerCount != lastPointerCount) {
            dragging = false;
            lastFocusX = avgX;
            lastFocusY = avgY;
        }

        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                float dx = avgX - lastFocusX;
                float dy = avgY - lastFocusY;

                if (!dragging) {
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= 0;
                }

                if (dragging && getDrawable() != null) {

                    RectF bounds = getDisplayRect();
                    
                    // When the image is no wider or taller than the crop box, motion on that axis
                    // is dropped and keepInBounds aligns it instead.
                    if(bounds.width() <= cropRect.width())
                		dx = 0;
                    
                    if(bounds.height() <= cropRect.height())
                		dy = 0;

                    drawMatrix.postTranslate(dx, dy);
                    keepInBounds();
                    setImageMatrix(drawMatrix);
                }

                // Storing the focus after each move makes the next delta incremental rather than
                // measured from the touch start.
                lastFocusX = avgX;
                lastFocusY = avgY;

                break;
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;

            case MotionEvent.ACTION_UP:
                lastPointerCount = 0;
                break;
        }

        // Runs on every event, including those that move nothing.
        savedMatrix.set(drawMatrix);

        return true;
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

    	if(fitOnLoad)
    		fitWhenReady();
    	else{
        	// The restored matrix is not refitted, and minScale and the other limits keep their
        	// previous values.
        	drawMatrix.set(savedMatrix);
    		setImageMatrix(drawMatrix);
    	}

    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        
    	// The drawable, resource and URI setters refit unconditionally, unlike setImageBitmap.
    	fitWhenReady();
    }

    public void setImageResource(int resId) {
        super.setImageResource(resId);

    	fitWhenReady();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);

    	fitWhenReady();
    }

    /**
     * Computes one shift for the displayed image. On each axis where the image is at least as
     * large as the crop box, any gap at an edge is closed. Where the image is smaller, it is
     * aligned to the crop box's left or top edge. For example, with crop 0..1080 and image
     * 50..1200, dx is -50, giving 0..1150.
     */
    private void keepInBounds() {
        RectF dr = getDisplayRect();

        float dx = 0, dy = 0;

        if (dr.width() >= cropRect.width()) {
            if (dr.left > cropRect.left) {
                dx = -dr.left + cropRect.left;
            }
            if (dr.right < cropRect.right) {
                dx = cropRect.right - dr.right;
            }
        } else {
            dx = cropRect.left - dr.left;
        }

        if (dr.height() >= cropRect.height()) {
            if (dr.top > cropRect.top) {
                dy = -dr.top + cropRect.top;
            }
            if (dr.bottom < cropRect.bottom) {
                dy = cropRect.bottom - dr.bottom;
            }
        } else {
            dy = -dr.top + cropRect.top;
        }

        drawMatrix.postTranslate(dx, dy);
    }


    /**
     * Maps the drawable's intrinsic bounds through drawMatrix; returns an empty rect when there is
     * no drawable.
     */
    private RectF getDisplayRect() {
        Matrix m = drawMatrix;
        RectF r = new RectF();

        Drawable d = getDrawable();
        if (d != null) {
            r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(r);
        }

        return r;

    }

    /**
     * A width of 0 means the view is not laid out yet, so the fit is posted to run after layout
     * and the result is also saved; when the view is already sized, the fit runs now and only the
     * next touch event updates savedMatrix.
     */
    private void fitWhenReady() {
        int width = getWidth();
        if (width == 0) {
            post(new Runnable() {

                @Override
                public void run() {
                    fitToView();
                    savedMatrix.set(drawMatrix);
                }
            });
        } else {
            fitToView();
        }
    }

    /**
     * MSCALE_X serves as the overall scale because the shown code only applies uniform scales and
     * translations.
     */
    public final float getCurrentScale() {
        drawMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public void fitToView() {
        Drawable d = getDrawable();

        if (d == null)
            return;

        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0)
            return;

        int h = getHeight();
        int w = getWidth();
        int maxH = getHeight();


        float scale;

        // Compares aspect ratios by cross-multiplying and picks the larger scale so the image
        // covers the view: a 2000x1000 drawable in a 1000x1000 view gives scale 1.0 and dx of
        // -500.
        if (drawableWidth * h > w * drawableHeight) {
            scale = (float) h / (float) drawableHeight;
        } else {
            scale = (float) w / (float) drawableWidth;
        }

        float dx = (w - drawableWidth * scale) * 0.5f;
        float dy = (maxH - drawableHeight * scale) * 0.5f;

        drawMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating to int.
        drawMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        setImageMatrix(drawMatrix);


        // The limits become relative to the fitted scale, so pinch and double tap stay between fit
        // and 4x fit.
        minScale = scale;
        doubleTapScale = minScale * 2;
        maxScale = minScale * 4;


    }


    // 双击缩放动画，每帧按固定比例缩放直到目标比例
    private class ZoomRunnable implements Runnable {
        private float targetScale;
        /**
         * Per-frame multiplier, 1.07 to zoom in or 0.93 to zoom out, chosen once at construction
         * from the current scale.
         */
        private float stepFactor;
        private float focusX;
        private float focusY;

        public ZoomRunnable(float targetZoom, float focalX, float focalY) {

            this.targetScale = targetZoom;
            this.focusX = focalX;
            this.focusY = focalY;

            if (getCurrentScale() < targetScale)
                stepFactor = 1.07f;
            else
                stepFactor = 0.93f;
        }

        @Override
        public void run() {

            dragging = false;
            drawMatrix.postScale(stepFactor, stepFactor, focusX, focusY);
            keepInBounds();
            setImageMatrix(drawMatrix);

            float currentScale = getCurrentScale();

            // Steps continue until the target is reached or passed, then a final correction lands
            // on it exactly: from 1.0 to 2.0, ten steps give about 1.967, the eleventh about
            // 2.105, and delta 2/2.105 snaps to 2.0.
            if ((stepFactor > 1 && currentScale < targetScale) || (stepFactor < 1 && targetScale < currentScale)) {
                postDelayed(this, 16L);
            } else {
                float delta = targetScale / currentScale;
                drawMatrix.postScale(delta, delta, focusX, focusY);
                keepInBounds();
                setImageMatrix(drawMatrix);

                // Lets the next double tap start a new animation.
                animating = false;
            }
        }
    }

}
