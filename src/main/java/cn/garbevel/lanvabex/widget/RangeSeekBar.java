/*
 * Draws two draggable thumb bitmaps over a white outlined rectangle and turns finger drags into a
 * selected min and max value inside rangeMin..rangeMax. Positions are kept as minPercent and
 * maxPercent, which are fractions of the range. percentToPixel maps them to x for drawing, and
 * moveThumb maps a touch x back to a fraction, refusing moves that cross the other thumb or leave
 * a gap shorter than minInterval. onTouchEvent picks a thumb on down, feeds moves and the up
 * through trackTouchEvent, and reports percentToValue results to the listener. thumbWidth is
 * recomputed from the view height on each draw, and the hit tests read that last value.
 */
package cn.garbevel.lanvabex.widget;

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

import com.bonree.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.bonree.agent.android.engine.external.Instrumented;

import cn.garbevel.lanvabex.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 */
@Instrumented
public class RangeSeekBar extends View {

    private static final String TAG = RangeSeekBar.class.getSimpleName();
    /**
     * Bounds of the selectable range in the caller's units. Both stay 0 with the two-argument
     * constructor, which setMinTime and setMaxTime treat as an empty range.
     */
    private double rangeMin;
    private double rangeMax;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Selected positions as fractions of the range, where 0 is rangeMin and 1 is rangeMax.
     * moveThumb clamps them to 0..1, but setMinTime, setMaxTime and state restore store whatever
     * they compute.
     */
    private double minPercent = 0;
    private double maxPercent = 1;
    private Paint linePaint;
    private Paint bitmapPaint;
    private OnRangeSeekBarChangeListener listener;
    /**
     * System touch slop in pixels. When no drag is active, a move farther than this from touchX
     * starts one.
     */
    private int touchSlop;
    /**
     * Set by startDrag and cleared by stopDrag. While it is true, every move goes straight to
     * trackTouchEvent.
     */
    private boolean dragging;
    /**
     * Handed to the listener as its fromUser flag; a thumb hit on down sets it.
     */
    private boolean fromUser;
    /**
     * X of the last down, the reference point for the slop test.
     */
    private float touchX;
    /**
     * An invalid pointer id.
     */
    private static final int INVALID_POINTER_ID = 255;
    private int activePointerId = INVALID_POINTER_ID;
    private Bitmap trackBitmap;
    private Bitmap minBitmap;
    private Bitmap maxBitmap;
    /**
     * Drawn width of one thumb: the bitmap width scaled by viewHeight / bitmapHeight. For example,
     * a 20x60 bitmap in a 120 px tall view gives 40. It is 0 until the first draw, and
     * getInnerWidth and the hit tests depend on it.
     */
    private float thumbWidth;
    /**
     * Top edge of the outlined rectangle; its bottom is the view height.
     */
    private float top = 0;
    /**
     * Gates only the ACTION_MOVE callbacks; down and up are reported regardless.
     */
    private boolean notifyListener = false;
    private boolean touchDisabled;
    /**
     * Smallest allowed gap between the selected values, in range units. When rangeMax is not above
     * it, touches are ignored.
     */
    private long minInterval = 1000;
    /**
     * Shared by both drawThumb calls and reset on each one.
     */
    Matrix matrix = new Matrix();
    private float height;

    /**
     * Leaves the range unset; the bitmaps and paints are set up as in the three-argument
     * constructor.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Touch slop is scaled for the screen density by ViewConfiguration.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        minBitmap = loadBitmap(getResources(), R.drawable.music_btn_drag_left);
        maxBitmap = loadBitmap(getResources(), R.drawable.music_btn_drag_right);
        // Thumb size is read from the left bitmap only; the right bitmap is drawn with the same
        // scale and offsets.
        bitmapWidth = minBitmap.getWidth();
        bitmapHeight = minBitmap.getHeight();
        trackBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.music_introduce_time_bg);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        // The 2 dp stroke width goes through dpToPx, so it is the same physical width on any
        // screen.
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setColor(Color.WHITE);
    }

    /**
     * Creates a new RangeSeekBar.
     *
     * @param absoluteMinValue The minimum value of the selectable range.
     * @param absoluteMaxValue The maximum value of the selectable range.
     */
    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        // With min equal to max, valueToPercent returns 0, and setMinTime and setMaxTime pin the
        // thumbs to 0 and 1.
        this.rangeMin = absoluteMinValue;
        this.rangeMax = absoluteMaxValue;

        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        minBitmap = loadBitmap(getResources(), R.drawable.music_btn_drag_left);
        maxBitmap = loadBitmap(getResources(), R.drawable.music_btn_drag_right);
        bitmapWidth = minBitmap.getWidth();
        bitmapHeight = minBitmap.getHeight();

        BitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.music_tips_bg);

        trackBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.music_introduce_time_bg);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(2));
        int color = Color.WHITE;
        linePaint.setColor(color);


    }

    /**
     * Decodes a drawable without density scaling. openRawResource fills value with the density of
     * the file it picked, and the stream is closed at once because only that density is needed.
     * Decoding then targets that same density with inScaled false, so the bitmap keeps the file's
     * pixel size. drawThumb later scales it to the view height.
     */
    public Bitmap loadBitmap(Resources resources, int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        InputStream is = resources.openRawResource(id, value);
        try {
            is.close();
        } catch (IOException ignored) {
        }
        // 获取资源图片
        options.inTargetDensity = value.density;
        options.inScaled = false;
        bitmap = BitmapFactoryInstrumentation.decodeResource(resources, id, options);
        return bitmap;
    }


    // 记录时间
    public void setMaxTime(long maxTime) {
        // An empty range pins the max thumb to the right end. Otherwise the time becomes a
        // fraction, so 30000 in 0..60000 gives 0.5. Times outside the range are not clamped and
        // give fractions below 0 or above 1.
        if (0 == (rangeMax - rangeMin)) {
            this.maxPercent = 1;
        } else {

            this.maxPercent = valueToPercent(maxTime);
        }
    }

    void startDrag() {
        dragging = true;
    }

    void stopDrag() {
        dragging = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw because the height can change between layouts. It must be set
        // before the x positions below, since percentToPixel reads it through getInnerWidth.
        thumbWidth = getHeight() * 1.0f / bitmapHeight * (bitmapWidth * 1.0f);
        float minX = percentToPixel(minPercent);
        float maxX = percentToPixel(maxPercent);
        try {
            // The rectangle runs from the right edge of the min thumb to the left edge of the max
            // thumb, because the max thumb is drawn one thumbWidth right of its pixel.
            canvas.drawRect(minX + thumbWidth, top, maxX + thumbWidth, getHeight(), linePaint);
            drawThumb(percentToPixel(minPercent), canvas, true);
            drawThumb(percentToPixel(maxPercent), canvas, false);
        } catch (Exception e) {
            // A drawing exception is logged with the track bitmap's size, and the frame stays
            // partly drawn.
            Log.e(TAG, "IllegalArgumentException--width=" + trackBitmap.getWidth() +
                    "Height=" + trackBitmap.getHeight() +
                    "scale_pro=", e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Falls back to 300x120 px only for an UNSPECIFIED dimension. For EXACTLY and AT_MOST the
        // full offered size is taken.
        int width = 300;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = 120;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState below, which always returns a
        // Bundle with the superclass state under SUPER.
        final Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));

        minPercent = bundle.getDouble("MIN");
        maxPercent = bundle.getDouble("MAX");

        // MIN_TIME and MAX_TIME hold the same fractions as MIN and MAX, so these reads set the
        // final values.
        minPercent = bundle.getDouble("MIN_TIME");
        maxPercent = bundle.getDouble("MAX_TIME");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());

        bundle.putDouble("MIN", minPercent);
        bundle.putDouble("MAX", maxPercent);

        bundle.putDouble("MIN_TIME", minPercent);
        bundle.putDouble("MAX_TIME", maxPercent);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {

        if (touchDisabled) {
            return super.onTouchEvent(ev);
        }
        // Multi-touch events are left to View, so only single-finger events move a thumb.
        if (ev.getPointerCount() > 1) {
            return super.onTouchEvent(ev);
        }
        if (!isEnabled())
            return false;

        // Dragging is refused while rangeMax is not above minInterval. With the default of 1000,
        // this includes the unset range of 0 left by the two-argument constructor.
        if (rangeMax <= minInterval) {
            return super.onTouchEvent(ev);
        }

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                touchX = ev.getX(ev.findPointerIndex(activePointerId));
                float min = percentToPixel(minPercent);
                // min
                boolean hitMin  = (Math.abs(touchX - (min + thumbWidth / 2)) <= thumbWidth * 0.5);

                // Each hit zone is one thumbWidth wide around a drawn thumb centre: the min centre
                // is at pixel + thumbWidth/2 and the max centre at pixel + 3·thumbWidth/2. For
                // example, thumbWidth 40 and a min pixel of 0 accept x from 0 to 40.
                boolean hitMax = (Math.abs(touchX - (percentToPixel(maxPercent) + thumbWidth * 3 / 2)) <= thumbWidth * 0.5);
                // A touch inside both zones, where the thumbs overlap, or inside neither selects
                // no thumb, and the event goes to View.
                pressedThumb =hitMin&&!hitMax?Thumb.MIN:hitMax&&!hitMin?Thumb.MAX:null;
                if (pressedThumb == null) {
                    return super.onTouchEvent(ev);
                }

                setPressed(true);
                startDrag();
                fromUser = true;

                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture, so later moves reach
                    // this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (listener != null) {
                    // The down is reported with the values unchanged.
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), MotionEvent.ACTION_DOWN, fromUser, pressedThumb);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    // A down hit already sets dragging, so moves go straight to trackTouchEvent.
                    // The slop test runs only while a thumb is pressed but no drag is active.
                    if (dragging) {
                        trackTouchEvent(ev);
                    } else {
                        // Scroll to follow the motion event
                        final int pointerIndex = ev.findPointerIndex(activePointerId);
                        final float x = ev.getX(pointerIndex);
                        if (Math.abs(x - touchX) > touchSlop) {
                            setPressed(true);
                            Log.e(TAG, "没有拖住最大最小值");
                            invalidate();
                            startDrag();
                            trackTouchEvent(ev);

                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    // Reported only after setNotifyListener(true), and with the values after this
                    // move.
                    if (notifyListener&&listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), MotionEvent.ACTION_MOVE, fromUser, pressedThumb);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                // A tap without a drag still moves the thumb: dragging is set briefly so that the
                // up position is applied through trackTouchEvent.
                if (dragging) {
                    trackTouchEvent(ev);//实时更新
                    stopDrag();
                    setPressed(false);
                } else {//抬起时直接拖动到
                    startDrag();
                    trackTouchEvent(ev);//实时更新
                    stopDrag();
                }


                invalidate();

                // The listener gets the final values and the thumb that moved. pressedThumb is
                // then cleared, so the next down must hit a thumb again.
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), MotionEvent.ACTION_UP, fromUser, pressedThumb);
                }
                pressedThumb = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getPointerCount() - 1;

                touchX = ev.getX(index);

                activePointerId = ev.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = (ev.getAction()
                        & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {

                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    touchX = ev.getX(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:

                // A cancel ends the drag without moving a thumb or notifying the listener.
                if (dragging) {
                    stopDrag();
                    setPressed(false);
                }

                invalidate();
                break;
        }
        return true;
    }

    private long percentToValue(final double normalized) {
        // Linear map back to range units; the cast truncates toward zero, so 0.3333 of 0..60000
        // gives 19998.
        return (long) (rangeMin + (rangeMax - rangeMin) * normalized);
    }

    private double valueToPercent(final long value) {
        double percent = 0;
        // An empty range returns 0 instead of dividing by zero.
        if (0 == (rangeMax - rangeMin)) {
            percent = 0;
        } else {
            percent = (double) (value - rangeMin) / (rangeMax - rangeMin);
        }

        return percent;
    }

    private void drawThumb(float pixel, Canvas canvas, boolean isMin) {
        // Scales the bitmap uniformly so its height fills the view, then shifts it. The min
        // bitmap's left edge sits at pixel and the max bitmap sits one thumbWidth further right,
        // so at equal fractions the two thumbs sit side by side.
        float scale = getHeight() * 1.0f / bitmapHeight;
        matrix.reset();
        matrix.setScale(scale, scale);
        height = getHeight();
        thumbWidth = height / bitmapHeight * (bitmapWidth * 1.0f);
        Bitmap show;
        if (isMin) {
            show = minBitmap;
            matrix.postTranslate(pixel, 0);
        } else {
            show = maxBitmap;
            matrix.postTranslate(pixel + thumbWidth, 0);
        }
        canvas.drawBitmap(show, matrix, bitmapPaint);
    }

    private void trackTouchEvent(final MotionEvent ev) {
        // Routes the active pointer's x to moveThumb for the thumb the down selected. With no
        // thumb selected, the event has no effect.
        if(ev.getPointerCount() > 1 ) {
            return;
        }
        Log.e(TAG, "trackTouchEvent: " + ev.getAction() + " x: " + ev.getX());
        int pointIndex = ev.findPointerIndex(activePointerId);
        float x;
        try {
             // If the active pointer is missing from the event and reading x throws, the event is
             // skipped.
             x = ev.getX(pointIndex);

        }catch (Exception e){
            return;
        }
        // 拖拽控件刷新
        if (Thumb.MIN.equals(pressedThumb)) {
            moveThumb(x,0);
        } else if (Thumb.MAX.equals(pressedThumb)) {
            moveThumb(x,1);
        }
    }


    private void moveThumb(float x,int type) {


        double minScrollTime;

        Double timeEachUnit = 1.0 * minInterval / (rangeMax - rangeMin) * getInnerWidth() ;
        if (rangeMax > 300 * 1000) {
            DecimalFormat df = new DecimalFormat("0.0000");
            minScrollTime = Double.parseDouble(df.format(timeEachUnit));// 保留4位小数
        } else {
            minScrollTime = Math.round(timeEachUnit);//四舍五入 整数
        }


      if (type==0){
          // The touch x is taken as the min thumb's centre, so half a thumb is subtracted before
          // dividing by the inner width. For example, x 130, thumbWidth 40 and inner width 220
          // give 0.5.
          double scrollPercent = (x - thumbWidth / 2) / getInnerWidth();

          Log.d("kjt", "minScrollPercent==" + minPercent);
          //最小值总时间　／　最大值总时间　＜　最小滑动单位，不让动了
          if (Math.abs(maxPercent - scrollPercent) * rangeMax < minInterval) {
              return;
          }
          // The min thumb must stay strictly left of the max thumb in pixels; reaching it or
          // passing it is refused.
          if (percentToPixel(maxPercent) - percentToPixel(scrollPercent) <= 0) {
              return;
          }

          // Clamped to 0..1, so a drag left of the track pins the min at 0.
          double absoluteMin = Math.min(1, Math.max(0, scrollPercent));
          minPercent = absoluteMin;

      }else{
          // For the max thumb, touches left of two thirds of a thumb width are ignored.
          if(x < thumbWidth * 2.0f/3.0f){
              return;
          }
          // The max thumb's centre is drawn 1.5 thumb widths right of its pixel, so that much is
          // subtracted. For example, x 260 with thumbWidth 40 and inner width 220 gives about
          // 0.909.
          double scrollPercent = (x - thumbWidth * 3.0f/2.0f) / getInnerWidth();
          Log.d("kjt", "maxScrollPercent==" + maxPercent);
          //最小值总时间　／　最大值总时间　＜　最小滑动单位，不让动了
          if (Math.abs(minPercent - scrollPercent) * rangeMax < minInterval) {
              return;
          }
          // The max thumb must stay strictly right of the min thumb in pixels.
          if (percentToPixel(scrollPercent) - percentToPixel(minPercent) <= 0) {
              return;
          }
          double rangeMax = Math.min(1, Math.max(0, scrollPercent));
          maxPercent = rangeMax;

      }
        // Redraws only when a fraction was accepted; every refusal above returns before this line.
        invalidate();
    }

    private float percentToPixel(double index) {
        // Maps a fraction to the x of the min thumb's left edge: paddingLeft plus the fraction
        // times the inner width less both paddings. With width 300, thumbWidth 40 and no padding,
        // 0.5 maps to 110.
        float x = (float) (getPaddingLeft() + index * (getInnerWidth() - getPaddingLeft() - getPaddingRight()));
        return x;
    }

    private int getInnerWidth() {
        // View width less room for two thumbs, truncated to int. At fraction 1 the max thumb,
        // drawn one thumb further right, then ends at the right edge: 220 + 40 + 40 = 300.
        return (int) (getWidth() - 2 * thumbWidth);
    }

    /**
     * Sets the minimal time interval in milliseconds between the currently selected min and max values.
     */
    public void setMinInterval(long minTime) {
        minInterval = minTime;
    }

    /**
     * Sets the currently selected min time.
     */
    public void setMinTime(long time) {

        // Mirrors setMaxTime, but an empty range pins the min thumb to the left end.
        if (0 == (rangeMax - rangeMin)) {
            this.minPercent = 0;
        } else {

            this.minPercent = valueToPercent(time);
        }
    }

    public long getSelectedMinValue() {
        // Called for every listener callback, so each report also writes a debug log line.
        Log.d(TAG, "getSelectedMinValue==" + percentToValue(minPercent));
        return percentToValue(minPercent);
    }

    public long getSelectedMaxValue() {
        Log.d(TAG, "getSelectedMaxValue==" + percentToValue(maxPercent));
        return percentToValue(maxPercent);
    }

    /**
     * Enables or disables listener notifications while dragging.
     *
     * @param draw true to enable notifyListener
     */
    public void setNotifyListener(boolean draw) {
        notifyListener = draw;
    }

    /**
     * Converts a density independent pixel value (dip) to the corresponding pixel value.
     *
     * @param dip The density independent pixel value.
     * @return The corresponding pixel value.
     */
    public int dpToPx(final int dip) {
        // Adds 0.5 so the truncating cast rounds: 2 dp at density 2.75 gives 5.5 + 0.5 = 6.
        final float px = 0.5f + dip * getContext().getResources().getDisplayMetrics().density;
        return (int) px;
    }

    /**
     * Sets a listener to get notifications of changes.
     *
     * @param listener The listener to get notifications.
     */
    public void setOnRangeSeekBarChangeListener(final OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A callback interface that allows to listen to change events.
     */
    public interface OnRangeSeekBarChangeListener {

        /**
         * Called whenever the selected min and/or max value changed.
         *
         * @param bar        The RangeSeekBar whose values have changed.
         * @param minValue   The currently selected min value.
         * @param maxValue   The currently selected max value.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int actionCode, boolean fromUser, Thumb thumb);

    }

    /**
     * Tells the listener which thumb the reported values came from.
     */
    public enum Thumb {
        MIN, MAX;
    }

    /**
     * The thumb chosen on the last down. It is null while none is held and is cleared on up.
     */
    private Thumb pressedThumb = null;

}
