/*
 * Draws an audio waveform as vertical lines centred on the view's midline. appendSamples keeps the
 * absolute value of every other sample, grows the stored array and tracks the running peak. onDraw
 * scales each value by fixedMax, or by that peak when fixedMax is not positive. setDuration fixes
 * the measured width at duration times pixelsPerMs and requests layout. Until setDuration is
 * called, the width is 0 and every line is drawn at x 0.
 */
package cn.lanvabex.lib.video.edit.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.lanvabex.lib.video.edit.util.DisplayUtil;
import cn.lanvabex.lib.video.util.EditorSession;

public class AudioWaveView extends View {
    float peakValue;
    private float[] waveData;
    private Paint wavePaint;
    float pixelsPerMs;
    /**
     * Stays 0 until setFixedMax is called, and 0 means onDraw falls back to peakValue.
     */
    float fixedMax; // 最大振幅值

    private long duration;
    private int totalWidth;
    private int minHeight;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pixelsPerMs = 1000 * (float) EditorSession.getScale(context);
        wavePaint = new Paint();
        minHeight = DisplayUtil.dp2px(getContext(), 34.0f);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // The int cast truncates: duration 2001 with pixelsPerMs 0.5 gives 1000 px, the same span
        // onDraw spreads the samples over.
        totalWidth = (int) (duration * pixelsPerMs);
        requestLayout();
    }

    public void setWaveColor(int waveColor) {
        wavePaint.setColor(waveColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || waveData == null) {
            return;
        }

        // fixedMax不大于0时按峰值归一化
        final float max = fixedMax > 0 ? fixedMax : peakValue;
        for (int i = 0; i < waveData.length; i++) {
            // value is the top y and value2 the bottom y, so a sample equal to max spans the full
            // height; with height 100 and a sample at half of max, the line runs from 25 to 75.
            final int value = (int) (getHeight() / 2f - (waveData[i] / max) * getHeight() / 2f);
            final int value2 = (int) (getHeight() / 2f + (waveData[i] / max) * getHeight() / 2f);
            // Samples are placed evenly across the full width: sample 50 of 100 with a width of
            // 1000 px lands at x 500.
            float x = i / (float) waveData.length * duration * pixelsPerMs;
            canvas.drawLine(x, value, x, value2, wavePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width always comes from setDuration and ignores the parent's spec; the height is the
        // 34dp minimum unless dp2px returned 0.
        setMeasuredDimension(totalWidth, minHeight == 0 ? getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec) : minHeight);
    }

    public void appendSamples(float[] samples) {
        if (samples == null) {
            return;
        }

        if (waveData == null) {
            // The peak is reset only when the first batch arrives; later batches can only raise
            // it.
            peakValue = 0;
            // Only even-indexed samples are kept and the count is halved, so an odd-length batch
            // loses its last sample: 5 samples give 2 values, from indices 0 and 2.
            waveData = new float[samples.length / 2];
            for (int i = 0; i < waveData.length; i++) {
                waveData[i] = Math.abs(samples[i * 2]);
                peakValue = Math.max(peakValue, waveData[i]);
            }
        } else {
            float[] append = new float[samples.length / 2];
            for (int i = 0; i < append.length; i++) {
                append[i] = Math.abs(samples[i * 2]);
                peakValue = Math.max(peakValue, append[i]);
            }
            // Each append allocates a new array and copies the old data before the new batch, so
            // cost grows with total length.
            float[] updated = new float[waveData.length + append.length];
            System.arraycopy(waveData, 0, updated, 0, waveData.length);
            System.arraycopy(append, 0, updated, waveData.length, append.length);
            waveData = updated;
        }

        invalidate();
    }

    /**
     * Does not invalidate, so the new scale shows on the next redraw.
     */
    public void setFixedMax(float fixedMax) {
        this.fixedMax = fixedMax;
    }
}
