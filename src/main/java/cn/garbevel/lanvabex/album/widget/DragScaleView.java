/*
 * Shows one bitmap that the user pans with one finger and zooms with two, then eases it back so
 * that the image still covers a crop bounds rectangle. Touch events feed a ScaleGestureDetector
 * and a GestureDetector. Their listeners change scale or translateX/translateY and then request a
 * redraw. onDraw clamps the translation against bounds, records the visible image area and paints.
 * resetState, reached through setBitmap, needs a laid-out view, and bounds must come from
 * fitToBounds, animateFit or restoreState before the first draw.
 */
package cn.garbevel.lanvabex.album.widget;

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

import album.CropRecoverHelper;
import album.DragScaleStepListener;
import album.DragScaleZoomListener;

import java.util.ArrayList;

/**
 * 描述：单指移动平移，双指放大缩小，边界回弹
 */
public class DragScaleView extends View {
    /**
     * 图片
     */
    private Bitmap bitmap;
    /**
     * Lowest scale a pinch can reach. resetState sets it to the factor that fits the whole bitmap
     * inside the view.
     */
    private float minScale;
    /**
     * Pinch cap, reset to 10 by resetState. animateFit may raise it while atMaxScale is false.
     */
    private float maxScale = 10F;
    /**
     * 缩放比例
     */
    private float scale;
    /**
     * 当前可见矩形框
     */
    private RectF visibleRect = new RectF();
    /**
     * 图片到画布在x方向下的偏移量
     */
    private float bitmapOffsetX;
    /**
     * 图片到画布在y方向下的偏移量
     */
    private float bitmapOffsetY;
    /**
     * 当前在x方向下的平移偏移量
     */
    private float translateX;
    /**
     * 当前在y方向下的平移偏移量
     */
    private float translateY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Set once zoom reaches maxScale. It then stops animateFit from raising maxScale and limits
     * its panning.
     */
    private boolean atMaxScale = false;
    /**
     * Rectangle the scaled image must cover. It is held by reference, and onDraw reads it.
     */
    private RectF bounds;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    /**
     * Copies the interpolated TranslateValue into both translation fields and redraws; onDraw
     * clamps the result.
     */
    public static void updateTranslate(DragScaleView view, ValueAnimator animator) {
        view.translateX = ((TranslateValue) animator.getAnimatedValue()).getOffsetX();
        view.translateY = ((TranslateValue) animator.getAnimatedValue()).getOffsetY();
        view.invalidate();
    }

    /**
     * Sets atMaxScale only when the animated value equals maxScale exactly, and never clears it.
     */
    public static void updateScale(DragScaleView view, ValueAnimator animator) {
        view.scale = (Float) animator.getAnimatedValue();
        if (view.scale == view.maxScale) {
            view.atMaxScale = true;
        }
        view.invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Half the overhang of the scaled image past bounds, floored at 0. Example: width 1000 at
        // scale 0.5 gives 500 against bounds 300, so translateX stays within [-100, 100]. A
        // narrower image gets limit 0 and is pinned to centre.
        float offsetLimitX = Math.max(0f, (bitmap.getWidth() * scale - bounds.width()) / 2);
        float offsetLimitY = Math.max(0f, (bitmap.getHeight() * scale - bounds.height()) / 2);
        translateX = Math.min(offsetLimitX, translateX);
        translateX = Math.max(-offsetLimitX, translateX);
        translateY = Math.min(offsetLimitY, translateY);
        translateY = Math.max(-offsetLimitY, translateY);

        // Same overhang without the floor, so left/top/right/bottom are the scaled image edges
        // centred on bounds before translation.
        float diffX = (bitmap.getWidth() * scale - bounds.width()) / 2;
        float diffY = (bitmap.getHeight() * scale - bounds.height()) / 2;
        float left = bounds.left - diffX;
        float right = bounds.right + diffX;
        float top = bounds.top - diffY;
        float bottom = bounds.bottom + diffY;
        // The translated image rectangle, cut to the view area shifted by
        // CropRecoverHelper.paddingPx.
        visibleRect.set(
                Math.max(left + translateX, CropRecoverHelper.paddingPx),
                Math.max(top + translateY, CropRecoverHelper.paddingPx),
                Math.min(CropRecoverHelper.paddingPx + getMeasuredWidth(), right + translateX),
                Math.min(CropRecoverHelper.paddingPx + getMeasuredHeight(), bottom + translateY));
        // Translate, then scale about the view centre: the bitmap, centred by bitmapOffsetX/Y,
        // grows around the centre and then moves by the clamped offset.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, bitmapOffsetX, bitmapOffsetY, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event so that a pinch and a drag can overlap. Returning true
        // keeps the rest of the gesture coming here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * If the scaled width falls short of bounds by more than 0.01, animates to the width-filling
     * scale. Height is checked only when width is fine. Example: 1000 wide at 0.25 is 250 against
     * 300, so it animates to 0.3.
     */
    public final void fitToBounds(RectF bounds) {
        this.bounds = bounds;
        float scaleWidth = bitmap.getWidth() * scale;
        float scaleHeight = bitmap.getHeight() * scale;
        if (this.bounds.width() > scaleWidth && (this.bounds.width() - scaleWidth) > 0.01f) {
            animateScale(this.bounds.width() / bitmap.getWidth());
        } else if (this.bounds.height() > scaleHeight && (this.bounds.height() - scaleHeight) > 0.01f) {
            animateScale(this.bounds.height() / bitmap.getHeight());
        }
    }

    /**
     * Animates only scale, for 500 ms, with no cap at maxScale and no change to atMaxScale.
     */
    private void animateScale(float newScale) {
        ValueAnimator animator = ValueAnimator.ofFloat(this.scale, newScale);
        animator.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setDuration(500);
        animator.start();
    }

    public final void animateFit(float scale, float translateX, float translateY, RectF bounds) {
        this.bounds = bounds;
        ArrayList<Animator> animators = new ArrayList<>();
        // Ratio of requested to current scale; z == 1 marks a pure pan for the at-max check below.
        float z = scale / this.scale;
        float scaleWidth = bitmap.getWidth() * scale;
        float scaleHeight = (float) bitmap.getHeight() * scale;
        // Width is filled first, then height is recomputed at the new scale. Example: bitmap
        // 1000x800, requested 0.2, bounds 300x400: width gives 0.3, then height 240 < 400 gives
        // 0.5.
        if (this.bounds.width() > scaleWidth && (this.bounds.width() - scaleWidth) > 0.01f) {
            scale = this.bounds.width() / (float) bitmap.getWidth();
            scaleHeight = (float) bitmap.getHeight() * scale;
        }
        if (this.bounds.height() > scaleHeight && (this.bounds.height() - scaleHeight) > 0.01f) {
            scale = this.bounds.height() / (float) bitmap.getHeight();
        }
        // Before the cap is hit, a fit that needs more zoom lifts maxScale. After that, the target
        // is clamped to it.
        if (!atMaxScale && scale > maxScale) {
            maxScale = scale;
        } else if (scale > maxScale) {
            scale = maxScale;
        }
        if (scale != this.scale) {
            ValueAnimator animator = ValueAnimator.ofFloat(this.scale, scale);
            animator.addUpdateListener(new DragScaleStepListener(this, 0));
            animators.add(animator);
        }

        if (this.translateX != translateX || translateY != this.translateY) {
            // 最大放大时只在缩放比例不变的情况下平移
            if (!atMaxScale || atMaxScale && z == 1) {
                ValueAnimator animator = ValueAnimator.ofObject(
                        new TranslateEvaluator(),
                        new TranslateValue(this.translateX, this.translateY),
                        new TranslateValue(translateX, translateY));
                animator.addUpdateListener(new DragScaleZoomListener(this, 0));
                animators.add(animator);
            }
        }
        // Both animations run together for 500 ms. With nothing to animate, a redraw still applies
        // the clamp for the new bounds.
        if (animators.size() > 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(500);
            animatorSet.start();
        } else {
            invalidate();
        }

    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final float getScale() {
        return scale;
    }

    public final RectF getVisibleRect() {
        return visibleRect;
    }

    public final float getTranslateX() {
        return translateX;
    }

    public final float getTranslateY() {
        return translateY;
    }

    /**
     * Sets the state without redrawing or clamping; the next onDraw clamps it.
     */
    public final void restoreState(float scale, float translateX, float translateY, RectF bounds) {
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.bounds = bounds;
    }

    /**
     * Centres the unscaled bitmap and fits it: a bitmap wider in aspect than the view fits width,
     * otherwise height. Example: 2000x1000 in a 1000x1500 view gives 0.5.
     */
    public final void resetState() {
        bitmapOffsetX = (getWidth() - bitmap.getWidth()) / 2f;
        bitmapOffsetY = (getHeight() - bitmap.getHeight()) / 2f;

        if ((float) bitmap.getWidth() / (float) bitmap.getHeight() > (float) getWidth() / (float) getHeight()) {
            minScale = (float) getWidth() / (float) bitmap.getWidth();
        } else {
            minScale = (float) getHeight() / (float) bitmap.getHeight();
        }
        scale = minScale;
        translateX = 0;
        translateY = 0;
        atMaxScale = false;
        maxScale = 10;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetState();
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        ScaleListener() {
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous event, so it multiplies. The result is
            // floored at minScale and capped at maxScale, and atMaxScale records whether the cap
            // was hit.
            float sf = detector.getScaleFactor();
            scale *= sf;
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
        public final void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            // When the pinch ends, animates back to cover bounds if the image became too small.
            fitToBounds(bounds);
        }

    }

    private final class ScrollListener extends GestureDetector.SimpleOnGestureListener {

        ScrollListener() {
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX/Y are previous minus current position, so subtracting makes the image
            // follow the finger.
            translateX -= distanceX;
            translateY -= distanceY;
            invalidate();
            return true;
        }


    }

    private final class TranslateValue {
        private float offsetX;
        private float offsetY;

        TranslateValue(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public final float getOffsetX() {
            return offsetX;
        }

        public final float getOffsetY() {
            return offsetY;
        }
    }

    /**
     * Linear interpolation per axis. Example: fraction 0.25 from (0,0) to (100,-40) gives
     * (25,-10).
     */
    final class TranslateEvaluator implements TypeEvaluator {
        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            TranslateValue start = (TranslateValue) startValue;
            TranslateValue end = (TranslateValue) endValue;
            float offsetX = start.getOffsetX() + (fraction * (end.getOffsetX() - start.getOffsetX()));
            float offsetY = start.getOffsetY() + (fraction * (end.getOffsetY() - start.getOffsetY()));
            return new TranslateValue(offsetX, offsetY);
        }
    }

}
