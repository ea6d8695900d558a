package cn.garbevel.lanvabex.album.widget.RangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.album.seekbar.RangeChangeListener;

/**
 * Written from its callers (the class was missing): a bar with two thumbs that pick a range from
 * 0 to the max value (the music cut, in ms) and a mark for the playing position. The listener gets
 * the range while a thumb moves and which thumb was let go.
 */
public class RangeSeekBar1 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 1;
    private float left;
    private float right = 1;
    private float progress;
    private boolean draggingLeft;
    private RangeChangeListener listener;

    public RangeSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(48);
    }

    public void setMaxValue(float max) {
        this.max = max <= 0 ? 1 : max;
        setValue(0, this.max);
    }

    public void setValue(float start, float end) {
        left = Math.max(0, Math.min(start, max));
        right = Math.max(left, Math.min(end, max));
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private float x(float value) {
        return getPaddingLeft() + value / max * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(x(0), y - 2, x(max), y + 2, paint);
        paint.setColor(Color.parseColor("#FF2A63"));
        canvas.drawRect(x(left), y - 2, x(right), y + 2, paint);
        canvas.drawCircle(x(left), y, y / 2, paint);
        canvas.drawCircle(x(right), y, y / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(x(progress) - 1, 0, x(progress) + 1, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = (event.getX() - getPaddingLeft()) / Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight()) * max;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(value - left) <= Math.abs(value - right);
        }
        if (draggingLeft) {
            setValue(value, right);
        } else {
            setValue(left, value);
        }
        if (listener != null) {
            listener.onRangeChanged(left, right);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onTouchStateChanged(this, draggingLeft);
            }
        }
        return true;
    }
}
