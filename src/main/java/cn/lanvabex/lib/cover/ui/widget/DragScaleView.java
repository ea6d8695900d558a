/*
 * Shows one bitmap inside a crop rectangle and lets the user pan it with a scroll gesture and
 * pinch-zoom it. The bitmap is drawn centered in the view, scaled about the view center and
 * shifted by translateX/translateY. setBitmap resets the scale to a fit-the-view minimum, and
 * cropRect must be set through animateTo or fitToRect before the next draw. Touches feed a
 * ScaleGestureDetector and a GestureDetector whose inner listeners change scale and translation
 * directly. onDraw then clamps the translation so the bitmap stays over the crop rectangle and
 * records the covered area in displayRect, while pinch ends and animateTo raise the scale with a
 * 500 ms animation until the bitmap covers the box.
 */
package cn.lanvabex.lib.cover.ui.widget;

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

import album.DragScaleAnimListener;
import album.DragScaleStepListener;
import album.DragScaleZoomListener;

import app.crop.CropBoxHelper;

import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.ClipImageActivity;

import java.util.ArrayList;

public class DragScaleView extends View {

    private Bitmap bitmap;

    // 设置bitmap显示时左边的偏移量
    private float offsetX;

    // 设置bitmap显示时上边的偏移量
    private float offsetY;

    // bitmap的缩放值
    private float scale;

    // bitmap的最小缩放值
    private float minScale;

    // 设置bitmap的最大缩放值，默认最大缩放值为10.0f
    private float maxScale = 10.0f;

    // X轴的移动值
    private float translateX;

    // Y轴的移动值
    private float translateY;

    /**
     * Which gesture the current touch sequence has made: scrolling only moves it from idle,
     * scaling always wins, and a finger lift reports it and resets it to idle.
     */
    private int gestureState = 0;

    /**
     * Screen area the scaled bitmap covers, clipped to the padded view bounds; recomputed in every
     * onDraw and returned as the same object by getDisplayRect.
     */
    private RectF displayRect = new RectF();

    /**
     * True once the scale has reached maxScale; while set, animateTo caps the scale instead of
     * raising maxScale and skips translation unless the scale is unchanged.
     */
    private boolean atMaxScale = false;

    public boolean animating = false;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Crop rectangle in view coordinates; onDraw reads it without a null check, so it must be set
     * whenever a bitmap is set.
     */
    private RectF cropRect;

    private ScaleGestureDetector scaleDetector = null;

    private GestureDetector gestureDetector = null;

    private ClipListener listener;

    private static final int GESTURE_STATE_IDLE = 0x00;

    private static final int GESTURE_STATE_SCROLL = 0x01;

    private static final int GESTURE_STATE_SCALE = 0x02;

    public interface ClipListener {
    }

    public final void setClipListener(ClipListener listener) {
        this.listener = listener;
    }

    public DragScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ScrollListener());
    }

    // 动画更新时同步移动值
    public static void updateTranslate(DragScaleView view, ValueAnimator animator) {
        // The animator must produce Offset values, as the OffsetEvaluator animator in animateTo
        // does; onDraw clamps the result on the next draw.
        view.translateX = ((Offset) animator.getAnimatedValue()).getX();
        view.translateY = ((Offset) animator.getAnimatedValue()).getY();
        view.invalidate();
    }

    // 动画更新时同步缩放值，到达最大缩放值时记录下来
    public static void updateScaleToMax(DragScaleView view, ValueAnimator animator) {
        // atMaxScale is set only when a frame lands exactly on maxScale and is never cleared here.
        if ((view.scale = (Float) animator.getAnimatedValue()) == view.maxScale) {
            view.atMaxScale = true;
        }
        view.invalidate();
    }

    // 动画更新时同步缩放值
    public static void updateScale(DragScaleView view, ValueAnimator animator) {
        view.scale = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    /**
     * 以动画方式移动并缩放到指定的缩放值和位置
     */
    public final void animateTo(float scale, float translateX, float translateY, RectF cropRect) {
        // Stored first because the coverage checks below and onDraw both read it.
        this.cropRect = cropRect;

        ArrayList<Animator> animatorList = new ArrayList<>();

        // 判断一下缩放值是否需要缩放回去
        float deltaScale = scale / this.scale;
        // deltaScale above compares the requested scale with the current one before any
        // adjustment; 1 means the caller asked for no zoom change.
        float realWidth = scale * bitmap.getWidth();
        float realHeight = scale * bitmap.getHeight();
        // Raise the scale so the bitmap is at least as wide as the crop box, then at least as
        // tall; the 0.01 margin ignores float rounding. Example: bitmap 1000x500, requested 0.2,
        // crop 300x300 gives 200 wide, so scale becomes 0.3, whose 150 height is still short, so
        // scale becomes 0.6.
        if (this.cropRect.width() > realWidth && (this.cropRect.width() - realWidth) > 0.01f) {
            scale = this.cropRect.width() / (float) bitmap.getWidth();
            realHeight = scale * bitmap.getHeight();
        }
        if (this.cropRect.height() > realHeight && (this.cropRect.height() - realHeight) > 0.01f) {
            scale = this.cropRect.height() / (float) bitmap.getHeight();
        }

        // Until the maximum has been reached, a coverage scale above maxScale raises maxScale to
        // it so the bitmap can still cover the box; once atMaxScale is set, the scale is capped
        // instead.
        if (atMaxScale || scale <= maxScale) {
            if (scale > maxScale) {
                scale = maxScale;
            }
        } else {
            maxScale = scale;
        }

        // Scale and translation are separate animators so either can be left out when it does not
        // change.
        if (scale != this.scale) {
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(this.scale, scale);
            scaleAnimator.addUpdateListener(new DragScaleZoomListener(this, 1));
            animatorList.add(scaleAnimator);
        }

        if (this.translateX != translateX || translateY != this.translateY) {
            // At max scale, panning is animated only when the scale itself is not changing.
            if (!atMaxScale || (atMaxScale && deltaScale == 1)) {
                ValueAnimator scaleAnimator = ValueAnimator.ofObject(new OffsetEvaluator(), new Offset(this.translateX, this.translateY), new Offset(translateX, translateY));
                scaleAnimator.addUpdateListener(new DragScaleAnimListener(1, this));
                animatorList.add(scaleAnimator);
            }
        }

        // Both animators play together over 500 ms; with nothing to animate the view is just
        // redrawn so the new crop rectangle takes effect.
        if (animatorList.size() > 0) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorList);
            set.setDuration(500);
            set.start();
        } else {
            invalidate();
        }

    }


    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window recycles the bitmap, so it cannot be drawn afterwards; the isRecycled
        // check avoids recycling it twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }

        // Half of how far the scaled bitmap overhangs the crop box on each axis, zero when it is
        // smaller; translation is clamped to plus or minus this so no gap opens inside the box.
        // Example: width 1000 at scale 0.5 with a 300-wide box gives 100, so translateX stays
        // within -100 to 100.
        float scaleOverX = Math.max(0f, (bitmap.getWidth() * scale - cropRect.width()) / 2.0f);
        float scaleOverY = Math.max(0f, (bitmap.getHeight() * scale - cropRect.height()) / 2.0f);

        translateX = Math.min(scaleOverX, translateX);
        translateX = Math.max(-scaleOverX, translateX);
        translateY = Math.min(scaleOverY, translateY);
        translateY = Math.max(-scaleOverY, translateY);

        // Same overhang without the zero floor, used to place the bitmap edges around the crop box
        // before clipping them to the padded view bounds.
        float overSizeWidth = ((bitmap.getWidth() * scale) - cropRect.width()) / 2.0f;
        float overSizeHeight = ((bitmap.getHeight() * scale) - cropRect.height()) / 2.0f;

        float left = Math.max(cropRect.left - overSizeWidth + translateX, CropBoxHelper.PADDING);
        float right = Math.min(cropRect.right + overSizeWidth + translateX, CropBoxHelper.PADDING + this.getMeasuredWidth());
        float top = Math.max(cropRect.top - overSizeHeight + translateY, CropBoxHelper.PADDING);
        float bottom = Math.min(cropRect.bottom + overSizeHeight + translateY, CropBoxHelper.PADDING + this.getMeasuredHeight());

        displayRect.set(left, top, right, bottom);

        // Translate first, then scale about the view center, so the translation stays in screen
        // pixels and is not multiplied by the scale; offsetX/offsetY center the unscaled bitmap.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawBitmap(bitmap, offsetX, offsetY, paint);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a scroll can update state within the same
        // sequence.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // A lift of the last finger falls through to the pointer-up handling.
            case MotionEvent.ACTION_UP:
                // 松开手指后
            case MotionEvent.ACTION_POINTER_UP:
                // 松开手指后判断，是缩放还是拖动后进行传递参数
                if (listener != null) {
                    ((ClipImageActivity) listener).getClass();
                    // The listener must be a ClipImageActivity or the cast above throws; the
                    // gesture kind is sent as a statistics event only when a listener is set.
                    switch (gestureState) {
                        case GESTURE_STATE_IDLE:
                            break;
                        case GESTURE_STATE_SCROLL:
                            AlbumStatisticsUtil.trackCoverPhotoItemClick("drag");
                            break;
                        case GESTURE_STATE_SCALE:
                            AlbumStatisticsUtil.trackCoverPhotoItemClick("scale");
                            break;
                        default:
                            break;
                    }
                }
                // Reset on every lift, including one finger leaving a pinch, so the next movement
                // is classified afresh.
                gestureState = GESTURE_STATE_IDLE;
                break;
            default:
                break;
        }

        // Consuming every event keeps the move and up events of the sequence coming to this view.
        return true;
    }

    private void animateScaleTo(float scale) {
        // Raised before start and cleared by the listener below on end or cancel.
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(this.scale, scale);
        animator.addUpdateListener(new DragScaleStepListener(this, 1));
        animator.setDuration(500);
        animator.start();

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {

            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 裁剪框和图片拖动或缩放之后的调节
     */
    public final void fitToRect(RectF rect) {
        // Stored even when no bitmap is set, so a later setBitmap and draw have a rectangle.
        cropRect = rect;
        if (bitmap == null || rect == null) {
            return;
        }
        float realWidth = scale * bitmap.getWidth();
        float realHeight = scale * bitmap.getHeight();
        // Only one axis is corrected per call, width first; a still-short height is left to a
        // later call. Example: bitmap 800x600 at scale 0.25 is 200x150; a 300x300 box animates to
        // 300/800 = 0.375, leaving the height at 225.
        if (cropRect.width() > realWidth && (cropRect.width() - realWidth) > 0.01f) {
            animateScaleTo(cropRect.width() / (float) bitmap.getWidth());
        } else if (cropRect.height() > realHeight && (cropRect.height() - realHeight) > 0.01f) {
            animateScaleTo(cropRect.height() / (float) bitmap.getHeight());
        }
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final float getScale() {
        return scale;
    }

    public final RectF getDisplayRect() {
        return displayRect;
    }

    public final float getTranslateX() {
        return translateX;
    }

    public final float getTranslateY() {
        return translateY;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Uses the view size, so it must be called after layout; the offsets center the unscaled
        // bitmap, which onDraw relies on when scaling about the view center.
        offsetX = (this.getWidth() - bitmap.getWidth()) / 2.0f;
        offsetY = (this.getHeight() - bitmap.getHeight()) / 2.0f;

        // scaleX and scaleY are aspect ratios; a bitmap relatively wider than the view fits by
        // width, otherwise by height. Example: a 2000x1000 bitmap in a 1080x1920 view has aspect 2
        // against 0.5625, so minScale is 1080/2000 = 0.54.
        float scaleX = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float scaleY = (float) this.getWidth() / this.getHeight();

        if (scaleX > scaleY) {
            minScale = (float) this.getWidth() / bitmap.getWidth();
        } else {
            minScale = (float) this.getHeight() / bitmap.getHeight();
        }

        // Each new bitmap restarts at the fitted scale, centered, with the maximum reset to 10.
        scale = minScale;
        translateX = 0.0f;
        translateY = 0.0f;
        atMaxScale = false;
        maxScale = 10.0f;
    }

    final class OffsetEvaluator implements TypeEvaluator {
        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            Offset start = (Offset) startValue;
            Offset end = (Offset) endValue;
            float endX = end.getX();
            float startX = start.getX();
            // Linear interpolation per axis: fraction 0.25 from (0, 0) to (40, -20) gives (10,
            // -5).
            float x = fraction * (endX - startX) + startX;
            float endY = end.getY();
            float startY = start.getY();
            float y = fraction * (endY - startY) + startY;
            return new Offset(x, y);
        }
    }

    private final class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (gestureState == GESTURE_STATE_IDLE) {
                // 更新当前的操作事件
                gestureState = GESTURE_STATE_SCROLL;
            }
            // distanceX/Y are the previous position minus the current one, so subtracting moves
            // the image with the finger; onDraw clamps the result.
            translateX = translateX - distanceX;
            translateY = translateY - distanceY;
            invalidate();
            return true;
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            gestureState = GESTURE_STATE_SCALE;
            // The factor compounds on the current scale; the result is floored at minScale and
            // capped at maxScale, which also sets or clears atMaxScale.
            scale = scale * detector.getScaleFactor();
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
            // When the pinch ends, the scale is animated back up if the bitmap no longer covers
            // the crop box.
            fitToRect(cropRect);
        }
    }

    /**
     * Immutable x/y pair used as the animated value of the translation animator.
     */
    private final class Offset {
        private float x;
        private float y;

        Offset(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }
    }
}
