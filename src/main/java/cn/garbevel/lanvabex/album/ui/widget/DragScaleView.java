/*
 * Shows one bitmap that the user can zoom with a pinch and pan with a drag, and that other code
 * can move to a given zoom and position with an animation. Touches go to a ScaleGestureDetector
 * and a GestureDetector. Their listeners change the shared scale and translate fields and then
 * invalidate. onDraw limits the pan to how far the scaled bitmap spills past bounds, and stores
 * the visible rectangle in displayRect. setBitmap needs the view's size, and bounds must be set
 * through setViewport, animateTo or setState before a bitmap is drawn, because onDraw reads it.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DragScaleView extends View {
    private Bitmap bitmap;

    private RectF bounds;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private RectF displayRect;

    private Paint paint;

    /**
     * offsetX/offsetY place the bitmap's top-left corner before any transform. fitBitmap sets them
     * so the unscaled bitmap is centred in the view.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Pan in screen pixels, applied after scaling. onDraw clamps it each frame.
     */
    private float translateX;
    private float translateY;
    //当前缩放倍数
    private float scale;
    //最小缩放倍数
    private float minScale;

    /**
     * 页面内 最大的缩放倍数
     */
    private float maxScale = 10;
    /**
     * Set when the scale reaches maxScale by pinch or by animation. animateTo reads it to decide
     * whether maxScale may rise and whether to animate the pan.
     */
    private boolean atMaxScale = false;

    public DragScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        displayRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        //左右可滑动多少距离
        float over_scale_width = Math.max(0f, (bitmap.getWidth() * scale - bounds.width()) / 2f);
        //上下可滑动多少距离
        float over_scale_height = Math.max(0f, (bitmap.getHeight() * scale - bounds.height()) / 2f);
        //控制滑动范围 避免超过两边
        translateX = Math.min(over_scale_width, translateX);
        translateX = Math.max(-over_scale_width, translateX);
        translateY = Math.min(over_scale_height, translateY);
        translateY = Math.max(-over_scale_height, translateY);

        // Same amount as the overflow above, but not floored at zero. Example: bitmap 1000 wide,
        // scale 0.5, bounds 50..350 gives moving_width 100, so with translateX 100 the rectangle
        // runs from 50 to 450.
        float moving_width = ((bitmap.getWidth() * scale) - bounds.width()) / 2f;
        float moving_height = ((bitmap.getHeight() * scale) - bounds.height()) / 2F;

        float left = bounds.left - moving_width + translateX;
        float right = bounds.right + moving_width + translateX;
        float top = bounds.top - moving_height + translateY;
        float bottom = bounds.bottom + moving_height + translateY;

        //3. 左右移动到最小边距后就不能再移动了
        left = Math.max(left, CropBoxController.padding + 0);
        //3. 左右移动到最大边距后就不能再移动了
        right = Math.min(CropBoxController.padding + getMeasuredWidth(), right);
        //4. 上下移动到最小边距后就不能再移动了
        top = Math.max(top, CropBoxController.padding + 0);
        //4. 上下移动到最大边距后就不能再移动了
        bottom = Math.min(CropBoxController.padding + getMeasuredHeight(), bottom);

        // displayRect is only kept for getDisplayRect. The canvas transform below is what actually
        // places the drawing.
        displayRect.set(left, top, right, bottom);
        // Translating before scaling keeps the pan in screen pixels at any zoom. Scaling around
        // the view centre matches the centred offsets from fitBitmap.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    /**
     * 设置满屏 水平剧中显示
     */
    public void fitBitmap() {
        // Example: a 1080x1920 view and a 2000x1000 bitmap give offsets -460 and 460. The bitmap
        // ratio 2 is above 0.5625, so minScale is 0.54 and the full width fits.
        offsetX = (getWidth() - bitmap.getWidth()) / 2f;
        offsetY = (getHeight() - bitmap.getHeight()) / 2f;

        // A bitmap that is wider in ratio than the view fits by width, otherwise by height, so the
        // whole image is visible at minScale.
        if ((float) bitmap.getWidth() / bitmap.getHeight() > (float) getWidth() /
                getHeight()) {
            minScale = (float) getWidth() / bitmap.getWidth();
        } else {
            minScale = (float) getHeight() / bitmap.getHeight();
        }
        scale = minScale;

        translateX = 0;
        translateY = 0;

        atMaxScale = false;
        // Restores the ceiling that animateTo may have raised.
        maxScale = 10;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitBitmap();
    }

    public RectF getDisplayRect() {
        return displayRect;
    }


    public void animateTo(RectF bounds, float scale, float translateX, float translateY) {
        this.bounds = bounds;
        List<Animator> animatorList = new ArrayList<>();

        //1.缩放
        float deltaScale = scale / this.scale;
        float toScale = scale;
        //防止缩放后 小于bound 要重新调整整数
        float bitmapScaleWidth = bitmap.getWidth() * toScale;
        float bitmapScaleHeight = bitmap.getHeight() * toScale;
        // The scale is raised until the scaled bitmap covers bounds. The 0.01 margin ignores float
        // noise. Height is checked after the width change, so both sides end up covered. Example:
        // bitmap 1000x500, bounds 800x600, scale 0.5 gives 0.8 for width, then 1.2 for height.
        if (this.bounds.width() > bitmapScaleWidth && this.bounds.width() - bitmapScaleWidth > 0.01f) {
            toScale = this.bounds.width() / bitmap.getWidth();
            bitmapScaleHeight = bitmap.getHeight() * toScale;
        }
        if (this.bounds.height() > bitmapScaleHeight && this.bounds.height() - bitmapScaleHeight > 0.01f) {
            toScale = this.bounds.height() / bitmap.getHeight();
        }

        //不会超过最大倍数
        if (!atMaxScale && toScale > maxScale) {
            maxScale = toScale;
        } else if (toScale > maxScale) {
            toScale = maxScale;
        }

        if (toScale != this.scale) {
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(this.scale, toScale);
            scaleAnimator.addUpdateListener(animation -> {
                this.scale = (float) animation.getAnimatedValue();
                // Exact float match, reached when the animation ends on maxScale.
                if (this.scale == maxScale) {
                    atMaxScale = true;
                }
                invalidate();
            });
            animatorList.add(scaleAnimator);
        }

        //3.移动
        if (this.translateX != translateX || translateY != this.translateY) {
            // The pan is animated unless the view is at max scale and a scale change was
            // requested.
            if (!atMaxScale || (atMaxScale && deltaScale == 1)) {
                ValueAnimator translateAnimator = ValueAnimator.ofObject(new OffsetEvaluator(), new Offset(this.translateX, this.translateY), new Offset(translateX, translateY));
                translateAnimator.addUpdateListener(animation -> {
                    this.translateX = ((Offset) animation.getAnimatedValue()).getX();
                    this.translateY = ((Offset) animation.getAnimatedValue()).getY();
                    invalidate();
                });
                animatorList.add(translateAnimator);
            }
        }

        // The animators run together for 500 ms. If there is nothing to animate, one redraw
        // applies the new bounds.
        if (animatorList.size() > 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorList);
            animatorSet.setDuration(500);
            animatorSet.start();
        } else {
            invalidate();
        }
    }


    public float getScale() {
        return scale;
    }

    /**
     * 可视区域的变化
     */
    public void setViewport(RectF bound) {
        // Unlike animateTo, this adjusts only one side, width first and otherwise height. bitmap
        // must already be set.
        this.bounds = bound;
        //1.防止缩放后 小于bound 要重新调整整数
        float bitmapScaleWidth = bitmap.getWidth() * scale;
        float bitmapScaleHeight = bitmap.getHeight() * scale;

        if (this.bounds.width() > bitmapScaleWidth && this.bounds.width() - bitmapScaleWidth > 0.01f) {
            float to = this.bounds.width() / bitmap.getWidth();
            animateScale(to);
        } else if (this.bounds.height() > bitmapScaleHeight && this.bounds.height() - bitmapScaleHeight > 0.01f) {
            float to = this.bounds.height() / bitmap.getHeight();
            animateScale(to);
        }
    }

    private void animateScale(float to) {
        // Starts from the current scale and ignores maxScale and atMaxScale.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(this.scale, to);
        scaleAnimator.addUpdateListener(animation -> {
            this.scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
    }

    /**
     * Linear mix of both coordinates. Example: fraction 0.25 from (0,0) to (40,-20) gives (10,-5).
     */
    class OffsetEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Offset startPoint = (Offset) startValue;
            Offset endPoint = (Offset) endValue;
            float x = startPoint.getX() + fraction * (endPoint.getX() - startPoint.getX());
            float y = startPoint.getY() + fraction * (endPoint.getY() - startPoint.getY());
            return new Offset(x, y);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each event multiplies the scale by its factor. The result is floored at minScale and
            // capped at maxScale.
            scale *= detector.getScaleFactor();
            scale = Math.max(minScale, scale);
            if (scale >= maxScale) {
                scale = maxScale;
                atMaxScale = true;
            } else {
                atMaxScale = false;
            }
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            // After the pinch, the scale is refitted so the bitmap covers the current bounds
            // again.
            setViewport(bounds);
        }
    }

    private class ScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the current one, so subtracting makes
            // the image follow the finger. onDraw limits the result.
            translateX -= distanceX;
            translateY -= distanceY;
            invalidate();
            return true;
        }
    }

    /**
     * Fixed x/y pair that OffsetEvaluator interpolates.
     */
    private class Offset {
        private float x;
        private float y;

        Offset(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }


    /**
     * Sets the values directly, with no animation and no invalidate, so the change shows on the
     * next redraw.
     */
    public void setState(float scaleState, float translateXState, float translateYState, RectF mapRect) {
        scale = scaleState;
        translateX = translateXState;
        translateY = translateYState;
        bounds = mapRect;
    }
}
