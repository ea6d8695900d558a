/*
 * An image view for choosing a crop: the user pans, pinch-zooms and double-tap-zooms a picture
 * under a clip rectangle, and a mask with that rectangle (or a circle in it) cut out is drawn on
 * top. Touch events go through onTouch, first to the double-tap detector, then to the scale
 * detector, then to the pan logic. Every change to the shared matrix is followed by keepInBounds
 * and setImageMatrix. fitToView builds the starting center-crop matrix and sets the three zoom
 * limits from it. savedMatrix keeps the last matrix so setImageBitmap can restore it when autoFit
 * is false.
 */
package cn.lanvabex.lib.video.view;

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

public class ClipImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * Centroid of the pointers at the previous event; the pan delta is measured from here.
     */
    private float lastFocusX;
    private float lastFocusY;
    /**
     * When the pointer count changes, the anchor is reset so adding or lifting a finger does not
     * make the image jump.
     */
    private int lastPointerCount;
    private boolean dragging;
    /**
     * Set when a double tap posts a ZoomAnimator and cleared when it finishes; while set, further
     * double taps are ignored.
     */
    private boolean animating;
    /**
     * Defaults only; fitToView replaces all three with multiples of the fit scale.
     */
    private float maxScale = 4.0f;
    private float midScale = 2.0f;
    private float minScale = 1.0f;
    /**
     * Reused buffer for getScale, so reading the scale does not allocate.
     */
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector = null;
    private final Matrix matrix = new Matrix();
    /**
     * Copied after every touch event and at scale end; setImageBitmap restores it when autoFit is
     * false.
     */
    private final Matrix savedMatrix = new Matrix();
    private final Paint maskPaint;
    private GestureDetector gestureDetector;
    private float cornerRadius;


    /**
     * 设置新的 Bitmap 时是否重新适配图片，为 false 时沿用之前保存的矩阵
     */
    private boolean autoFit = false;
    /**
     * 裁剪框范围
     */
    private Rect clipRect = new Rect();

    /**
     * 是否是圆形裁剪
     */
    private boolean isCircle = false;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (animating)
                    return true;
                float x = e.getX();
                float y = e.getY();
                // Toggles between zoom levels: with a fit scale of 0.5, midScale is 1.0, so a tap
                // at 0.5 animates to 1.0 and a tap at 1.0 animates back to 0.5.
                if (getScale() < midScale) {
                    postDelayed(new ZoomAnimator(midScale, x, y), 16);
                } else {
                    postDelayed(new ZoomAnimator(minScale, x, y), 16);
                }
                animating = true;
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
        isCircle = false;
        cornerRadius = 0;
        maskPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The mask fills a canvas-sized bitmap with maskPaint, clears the clip shape out of it,
        // and is then drawn over the image drawn by super.
        maskPaint.setColor(Color.TRANSPARENT);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setStrokeWidth(1);
        Bitmap tmpBitmap  = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);//根据mask实际宽度、高度创建bitmap
        Canvas  canvas1 = new Canvas(tmpBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setColor(Color.TRANSPARENT);
        canvas1.drawRect(0,0,canvas1.getWidth(),canvas1.getHeight(),maskPaint);//先绘制整张图和最外层样式

        // CLEAR mode sets every pixel under the shape to fully transparent, whatever the paint
        // color.
        paint.setXfermode(xfermode);
        if(isCircle){
            // Radius is half the height; onLayout makes the rect square in circle mode, so the
            // circle touches all four sides.
            canvas1.drawCircle(clipRect.left + clipRect.width() / 2f, clipRect.top + clipRect.height() / 2f,
                    clipRect.height() / 2f, paint);
        }else{
            canvas1.drawRoundRect(new RectF(clipRect.left,clipRect.top, clipRect.right,clipRect.bottom),
                    cornerRadius,cornerRadius,paint);
            Paint  borderPaint = new Paint();//取景框边框画笔
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.TRANSPARENT);
            borderPaint.setStyle(Paint.Style.STROKE);//内部不填充
            borderPaint.setStrokeWidth(5);//边框外围的大小
            //绘制矩形的边框
            canvas.drawRect(clipRect.left,clipRect.top,clipRect.right,clipRect.bottom,borderPaint);
        }
        canvas.drawBitmap(tmpBitmap,0,0,null);
    }

    /**
     * 设置 图片可以变换的范围，即裁剪框范围
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = this.getWidth();
        int height = this.getHeight();
        clipRect.left = 0;
        clipRect.right = width - 0;
        // In circle mode the rect is a square as wide as the view, centered vertically: a
        // 1080x1920 view gives top 420 and bottom 1500.
        if(isCircle){
            int cropH = clipRect.width() * 1 / 1;
            clipRect.top = (height - cropH) / 2;
            clipRect.bottom = cropH + clipRect.top;
        }else{
            clipRect.top = 0;
            clipRect.bottom = height + 0;
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        dragging = false;
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        Drawable d = getDrawable();
        if (d == null) {
            return true;
        }

        // Scales only toward an allowed limit, then clamps the factor so scale times factor stays
        // within minScale to maxScale. Example: scale 3.8, maxScale 4, factor 1.1 gives 4.18, so
        // the factor becomes 4/3.8, about 1.053.
        if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > maxScale) {
                scaleFactor = maxScale / scale;
            }
            // Scaling about the gesture focus keeps the point under the fingers in place before
            // keepInBounds shifts the image.
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            keepInBounds();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        savedMatrix.set(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A consumed event (a double tap) skips scaling and panning for that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = 0, y = 0;
        // Averages all pointers, so with two fingers the midpoint moves and a pinch also pans.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        if (pointerCount != lastPointerCount) {
            dragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                if (!dragging) {
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= 0;
                }
                if (dragging) {
                    Drawable d = getDrawable();
                    if (d != null) {
                        // Send translate command.
                        RectF rect = getDisplayRect();
                        Rect mRect = clipRect;
                        // An axis where the image is no larger than the clip rect gets no
                        // movement.
                        if (rect.width() <= mRect.width()) {
                            dx = 0;
                        }
                        if (rect.height() <= mRect.height()) {
                            dy = 0;
                        }
                        matrix.postTranslate(dx, dy);
                        keepInBounds();
                        setImageMatrix(matrix);
                    }
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Resetting the count makes the next gesture start with a fresh anchor.
                lastPointerCount = 0;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                lastPointerCount = 0;
                break;
            }
        }
        savedMatrix.set(matrix);
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (autoFit) {
            fitWhenLaidOut();
        } else {
            matrix.set(savedMatrix);
            setImageMatrix(matrix);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // These setters always refit, unlike setImageBitmap.
        fitWhenLaidOut();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitWhenLaidOut();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitWhenLaidOut();
    }

    /**
     * 通过限制，图片不会越出裁剪框范围
     */
    private void keepInBounds() {
        // Where the image covers the clip rect on an axis, any gap at an edge is closed; the right
        // or bottom check runs second and wins. Example: clip 0 to 1080, image 50 to 1200 gives
        // deltaX -50. A smaller image is pinned to the left or top edge instead. The matrix is
        // only translated, so callers must call setImageMatrix afterwards.
        RectF rect = getDisplayRect();
        float deltaX = 0, deltaY = 0;
        if (rect.width() >= clipRect.width()) {
            if (rect.left > clipRect.left) {
                deltaX = -rect.left + clipRect.left;
            }
            if (rect.right < clipRect.right) {
                deltaX = clipRect.right - rect.right;
            }
        } else {
            deltaX = -rect.left + clipRect.left ;
        }
        if (rect.height() >= clipRect.height()) {
            if (rect.top > clipRect.top) {
                deltaY = -rect.top + clipRect.top;
            }
            if (rect.bottom < clipRect.bottom) {
                deltaY = clipRect.bottom - rect.bottom;
            }
        } else {
            deltaY = -rect.top + clipRect.top;
        }
        matrix.postTranslate(deltaX, deltaY);

    }

    /**
     * 获取 drawable 的显示大小
     */
    private RectF getDisplayRect() {
        Matrix m = matrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            // Intrinsic bounds mapped through the matrix; with no drawable an empty rect at the
            // origin is returned.
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
        }
        return rect;
    }

    /**
     * 图片适配显示，视图尚未布局时延后执行
     */
    private void fitWhenLaidOut() {
        // A width of 0 means the view has not been laid out yet, so fitting is posted. That path
        // also saves the matrix, so a later setImageBitmap without autoFit restores the fit.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    fitToView();
                    savedMatrix.set(matrix);
                }
            });
        } else {
            fitToView();
        }
    }

    public final float getScale() {
        matrix.getValues(matrixValues);
        // Uniform scaling keeps X and Y equal, so the X scale entry serves as the zoom level.
        return matrixValues[Matrix.MSCALE_X];
    }

    public void fitToView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1 and are left as they are.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }

        float scale = 0.0f;
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        int viewHeight1 = getHeight();

        // Compares aspect ratios by cross-multiplying in long, so large sizes cannot overflow int.
        if ((long) drawableWidth * viewHeight > (long) viewWidth * drawableHeight) {
            // The drawable's height is fitted to the view's height. A 1000x500 drawable in a
            // 1080x1920 view gets scale 3.84, width 3840 and dx -1380.
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            // Example: 500x1000 in 1080x1920 gives 960000, not more than 1080000, so the scale is
            // 2.16, the height becomes 2160 and dy is -120.
            scale = (float) viewWidth / (float) drawableWidth;
        }
        // Space on the top and bottom or left and right.
        float dx = (viewWidth - drawableWidth * scale) * 0.5f;
        float dy = (viewHeight1 - drawableHeight * scale) * 0.5f;
        matrix.setScale(scale, scale);
        // Adding 0.5 before truncating rounds the offsets to whole pixels.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        setImageMatrix(matrix);

        // The zoom limits are relative to the fit: min is the fit itself, mid is twice it, max is
        // four times it.
        minScale = scale;
        midScale = scale * 2.0f;
        maxScale = scale * 4.0f;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on calling onScale for this gesture.
        return true;
    }

    /**
     * Zooms one step about the tap point every 16 ms until the target is passed, then snaps to it
     * exactly.
     */
    private class ZoomAnimator implements Runnable {
        private float targetScale;
        private float focusX, focusY;
        private float stepFactor;

        public ZoomAnimator(float scale, float focusX, float focusY) {
            this.targetScale = scale;
            this.focusX = focusX;
            this.focusY = focusY;
            // The direction is fixed at construction: 7% growth or shrink per frame.
            if (getScale() < targetScale) {
                stepFactor = 1.07f;
            } else {
                stepFactor = 0.93f;
            }
        }

        @Override
        public void run() {
            dragging = false;
            matrix.postScale(stepFactor, stepFactor, focusX, focusY);
            keepInBounds();
            setImageMatrix(matrix);
            float scale = getScale();
            if ((stepFactor > 1f && scale < targetScale) ||
                    (stepFactor < 1f && targetScale < scale)) {
                postDelayed(this, 16);
            } else {
                // Corrects any overshoot: from 1.0 toward 2.0, eleven steps reach about 2.105, so
                // the factor is about 0.950.
                float factor = targetScale / scale;
                matrix.postScale(factor, factor, focusX, focusY);
                keepInBounds();
                setImageMatrix(matrix);
                // Clearing this lets double taps start a new animation.
                animating = false;
            }
        }
    }

}
