/*
 * Draws a two-thumb range selector over the span from 0 to maxValue and keeps the selection as the
 * fractions minPercent and maxPercent. onDraw scales the thumb bitmaps to the view height and sets
 * thumbWidth, which the track width, the hit tests and the drag maths all read. onTouchEvent picks
 * a thumb on press. moveThumb turns the finger's x into a fraction and keeps the two thumbs at
 * least minInterval apart. The listener hears the selected values on press, on release and,
 * optionally, during moves.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.garbevel.lanvabex.album.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class RangeSeekBar2 extends View {
    private double minValue = 0;
    private double maxValue;
    private long minInterval = 1000; // 最小间隔
    private Bitmap leftThumbBitmap, rightThumbBitmap, overlayBitmap;
    private int thumbBitmapWidth;
    private int thumbBitmapHeight;
    private Paint bitmapPaint, linePaint;
    private RangeSeekBar2.Thumb pressedThumb;
    private boolean dragging;
    private float lastTouchX;
    private float thumbWidth;
    private int touchSlop;
    private int activePointerId = 255;
    private OnRangeChangeListener listener;
    /**
     * When true, each ACTION_MOVE on a pressed thumb also notifies the listener; otherwise the
     * listener hears only press and release.
     */
    private boolean continuousNotify = false;

    public enum Thumb {
        MIN, MAX
    }

    public RangeSeekBar2(Context context, long maxValue) {
        super(context);
        this.maxValue = maxValue;
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        leftThumbBitmap = getBitmap(R.drawable.album_video_trim_handle_left);
        rightThumbBitmap = getBitmap(R.drawable.album_video_trim_handle_right);

        // The left bitmap's size serves for both thumbs, so the right handle is expected to have
        // the same dimensions.
        thumbBitmapWidth = leftThumbBitmap.getWidth();
        thumbBitmapHeight = leftThumbBitmap.getHeight();

        BitmapFactory.decodeResource(getResources(), R.drawable.album_upload_overlay_black);

        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.album_upload_overlay_trans);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint.setStyle(Paint.Style.STROKE);
        // Converts 2dp to whole pixels with rounding; for example, density 2.75 gives 5.5 + 0.5 =
        // 6 px.
        int ptPx = (int) (2 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        linePaint.setStrokeWidth(ptPx);

        linePaint.setColor(Color.WHITE);
    }

    public RangeSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void resetMinInterval() {
        minInterval = 1000;
    }

    public final void enableContinuousNotify() {
        continuousNotify = true;
    }

    public final void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the value as a fraction of the range; for example, maxValue 20000 with 5000 gives
     * 0.25. A zero-width range pins the fraction to 1.
     */
    public final void setSelectedMaxValue(long maxValue) {
        if (0 == (this.maxValue - minValue)) {
            maxPercent = 1;
        } else {
            maxPercent = (maxValue - minValue) / (this.maxValue - minValue);
        }
        invalidate();
    }

    private double maxPercent = 1;

    private Bitmap getBitmap(int resId) {
        Resources resources = getResources();
        BitmapFactory.Options opts = getOptions(resources, resId);
        return BitmapFactory.decodeResource(resources, resId, opts);
    }

    /**
     * Opens the raw resource only so the TypedValue receives its density, then closes it. Decoding
     * at that same density with inScaled false yields the bitmap's native pixel size, so all
     * scaling is left to drawThumb's matrix.
     */
    private BitmapFactory.Options getOptions(Resources resources, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        InputStream is = resources.openRawResource(resId, value);
        try {
            is.close();
        } catch (IOException ignored) {
        }
        opts.inTargetDensity = value.density;
        opts.inScaled = false;
        return opts;
    }

    /**
     * Same conversion as setSelectedMaxValue, applied to the start; a zero-width range pins the
     * fraction to 0.
     */
    public final void setSelectedMinValue(long minValue) {
        if (0 == (this.maxValue - this.minValue)) {
            minPercent = 0;
        } else {
            minPercent = (minValue - this.minValue) / (this.maxValue - this.minValue);
        }
    }

    private double minPercent = 0;

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width of a thumb once scaled to the view height with its aspect ratio kept; for example,
        // a 30x90 bitmap in a 180-px-tall view gives 60.
        thumbWidth = 1f * getHeight() / thumbBitmapHeight * thumbBitmapWidth;

        float scaledMax = percentToX(maxPercent);
        float scaledMin = percentToX(minPercent);

        // Any exception while drawing is logged rather than propagated out of onDraw.
        try {
            // The white outline runs from the left thumb's right edge to the right thumb's left
            // edge, because the right thumb is drawn one thumbWidth past its coordinate.
            canvas.drawRect(scaledMin + thumbWidth, 0, scaledMax + thumbWidth, getHeight(), linePaint);
            //3. drawthums
            drawThumb(percentToX(minPercent), canvas, true);
            drawThumb(percentToX(maxPercent), canvas, false);

        } catch (Exception e) {
            Log.e("RangeSeekBar2", "IllegalArgumentException--width=" + overlayBitmap.getWidth() + "Height=" + overlayBitmap.getHeight() + "scale_pro=", e);

        }
    }


    private void drawThumb(float screenCoord, Canvas canvas, boolean isLeft) {
        float realHeight = getHeight();
        float scale_pro = 1f * realHeight / thumbBitmapHeight;
        // The shared matrix is reset on each call so the previous thumb's transform does not
        // accumulate.
        matrix.reset();
        matrix.setScale(scale_pro, scale_pro);

        thumbWidth = 1f * realHeight / thumbBitmapHeight * thumbBitmapWidth;

        Bitmap buffer = isLeft ? leftThumbBitmap : rightThumbBitmap;
        //实体thumb
        float left = isLeft ? screenCoord : screenCoord + thumbWidth;
        // Scale applies first, then the translation in screen pixels. The right thumb is shifted
        // by one thumbWidth, so at equal fractions the two handles sit side by side instead of
        // overlapping.
        matrix.postTranslate(left, 0);
        canvas.drawBitmap(buffer, matrix, bitmapPaint);
    }

    /**
     * Moves the pressed thumb (0 for min, any other value for max) to the finger. The move is
     * refused, and the thumb stays put, if the span would fall below minInterval or the thumbs
     * would cross.
     */
    private void moveThumb(float x, int move_thumb) {
        double minIntervalMillis = (minInterval / (maxValue - minValue)) * getTrackWidth();
        // 换算结果未被使用
        if (maxValue > 5 * 60 * 1000) {
            DecimalFormat fnum = new DecimalFormat("0.0000");
            String st = fnum.format(minIntervalMillis);
            Double.parseDouble(st);
        } else {
            Math.round(minIntervalMillis);
        }
        double scrollPercent = 0;
        if (move_thumb == 0) {
            // Subtracting half a thumb width puts the min thumb's centre under the finger.
            scrollPercent = (x - 1f * thumbWidth / 2) / getTrackWidth();
            Log.d("dev", "minScrollPercent==" + minPercent);
            // The span in range units is the fraction gap times maxValue; for example, maxValue
            // 10000 with minInterval 1000 needs a gap of at least 0.1.
            if (Math.abs(maxPercent - scrollPercent) * maxValue < minInterval) {
                return;
            }

            double timeDiff = percentToX(maxPercent) - percentToX(scrollPercent);
            // Rejects a min position at or to the right of the max thumb's coordinate.
            if (timeDiff <= 0) {
                return;
            }


            // Clamped so a finger past either end pins the thumb at 0 or 1.
            minPercent = Math.min(1, Math.max(0, scrollPercent));
        } else {
            //dragging thumb MAX
            if (x < 2 * thumbWidth / 3) {
                return;
            }
            // The max thumb's centre sits 1.5 thumb widths past its coordinate, so subtracting
            // that puts the centre under the finger.
            scrollPercent = (x - 3 * thumbWidth / 2) / getTrackWidth();
            Log.d("dev", "maxScrollPercent==" + maxPercent);

            if (Math.abs(minPercent - scrollPercent) * maxValue < minInterval) {
                return;
            }
            double timeDiff = percentToX(scrollPercent) - percentToX(minPercent);
            if (timeDiff <= 0) {
                return;
            }
            maxPercent = Math.min(1, Math.max(0, scrollPercent));
        }
        invalidate();
    }

    private int getTrackWidth() {
        // Width left for thumb travel after reserving both thumb widths, truncated to whole
        // pixels; it uses the thumbWidth from the latest draw.
        return (int) (getWidth() - thumbWidth * 2);
    }

    private void trackTouchEvent(MotionEvent event) {

        if (event.getPointerCount() > 1) {
            return;
        }

        Log.e("RangeSeekBar2", "trackTouchEvent: " + event.getAction() + " x: " + event.getX());
        // If the active pointer is missing from this event, findPointerIndex gives -1 and getX
        // throws; the catch drops such events.
        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x;
        try {
             x = event.getX(pointerIndex);
        }catch (Exception e){
            return;
        }

        // With no thumb pressed, nothing moves.
        if (Thumb.MIN.equals(pressedThumb)) {
            moveThumb(x, 0);
        } else if (Thumb.MAX.equals(pressedThumb)) {
            moveThumb(x, 1);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without a size constraint the view falls back to 300x120 px; otherwise it takes the
        // offered size as is, including for AT_MOST.
        int mWidth = widthMode == MeasureSpec.UNSPECIFIED ? 300 : MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = heightMode == MeasureSpec.UNSPECIFIED ? 120 : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the Bundle built by onSaveInstanceState. The *_TIME keys hold the same fractions
        // as MIN and MAX, so reading them last leaves the same values.
        Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        minPercent = (double) bundle.getDouble("MIN");
        maxPercent = (double) bundle.getDouble("MAX");
        minPercent = (double) bundle.getDouble("MIN_TIME");
        maxPercent = (double) bundle.getDouble("MAX_TIME");
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", minPercent);
        bundle.putDouble("MAX", maxPercent);
        bundle.putDouble("MIN_TIME", minPercent);
        bundle.putDouble("MAX_TIME", maxPercent);
        return bundle;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) return false;
        // For example, a maxValue of 800 with minInterval 1000 cannot hold a valid span, so
        // touches go to the default handling.
        if (maxValue <= minInterval) {  // 视频时间可能很短
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float x = event.getX(pointerIndex);
                lastTouchX = x;

                final float screenMaxCoord = percentToX(maxPercent);
                final float screenMinCoord = percentToX(minPercent);

                // Each hit box is one thumb width wide and centred on the thumb as drawn; the max
                // thumb's centre sits 1.5 thumb widths past its coordinate because drawThumb
                // shifts it.
                final boolean isInMinThumbRange = Math.abs(x - (screenMinCoord + thumbWidth / 2))
                        <= thumbWidth * 0.5;
                final boolean isInMaxThumbRange = Math.abs(x - (screenMaxCoord + 3 * thumbWidth / 2))
                        <= thumbWidth * 0.5;

                // When the thumbs are close enough that both boxes contain the touch, neither is
                // picked and the press falls through to the default handling.
                if (isInMinThumbRange && isInMaxThumbRange) {

                    pressedThumb = null;
                } else {
                    if (isInMinThumbRange) {
                        pressedThumb = Thumb.MIN;
                    } else if (isInMaxThumbRange) {
                        pressedThumb = Thumb.MAX;
                    } else {
                        pressedThumb = null;
                    }
                }

                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                // Dragging starts at once on a hit, and the parent is asked not to intercept, so a
                // scrolling container does not take the gesture.
                setPressed(true);
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                }
                if (listener != null) {
                    listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(), 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    if (dragging) {
                        trackTouchEvent(event);
                    } else {
                        final int pointerIndex2 = event.findPointerIndex(activePointerId);
                        final float x2 = event.getX(pointerIndex2);

                        // Movement beyond the system touch slop turns the press into a drag.
                        if (Math.abs(x2 - lastTouchX) > touchSlop) {
                            setPressed(true);
                            Log.e("RangeSeekBar2", "没有拖住最大最小值");
                            invalidate();
                            dragging = true;
                            trackTouchEvent(event);

                            if (getParent() != null)
                                getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (continuousNotify && listener != null) {
                        listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(), 2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    trackTouchEvent(event);
                    setPressed(false);
                    dragging = false;
                } else {
                    // A release without a drag still applies the final finger position before the
                    // listener hears the result.
                    dragging = true;
                    trackTouchEvent(event);
                    dragging = false;
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(), 1);
                }
                // Clearing the thumb stops later moves from acting until the next press hits a
                // thumb.
                pressedThumb = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer becomes the active one.
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setPressed(false);
                    dragging = false;
                }
                invalidate();
                break;
        }
        return true;
    }

    private void onSecondaryPointerUp(MotionEvent event) {
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // Hands tracking to pointer 0 or 1, whichever did not lift.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = event.getX(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    private float percentToX(double percent) {
        // Padding narrows travel: fraction 0 maps to paddingLeft, and 1 maps to the track width
        // minus paddingRight.
        final double usableWidth = getTrackWidth() - getPaddingLeft() - getPaddingRight();
        return (float) (percent * usableWidth + getPaddingLeft());
    }

    public final long getSelectedMinValue() {
        Log.d("RangeSeekBar2", "getSelectedMinValue==" + (long) (minValue + (maxValue - minValue) * minPercent));

        // Converts the fraction back to range units, truncated; for example, maxValue 10000 with
        // minPercent 0.25 gives 2500.
        return (long) (minValue + (maxValue - minValue) * minPercent);
    }

    public final long getSelectedMaxValue() {
        Log.d("RangeSeekBar2", "getSelectedMaxValue==" + (long) (minValue + (maxValue - minValue) * maxPercent));

        return (long) (minValue + (maxValue - minValue) * maxPercent);
    }

    /**
     * Shared by both drawThumb calls, which reset it before use.
     */
    Matrix matrix = new Matrix();


    /**
     * Receives the selected start and end in range units. The third argument is 0 on press, 2 on
     * moves when continuous notification is on, and 1 on release.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(long startTime, long endTime, int leftThumb);
    }
}
