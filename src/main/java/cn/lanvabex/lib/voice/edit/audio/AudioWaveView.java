/*
 * Draws an audio waveform as vertical lines centred on the view's mid-height, scaled so the
 * largest magnitude reaches the top and bottom edges. setDuration fixes the view width at duration
 * times pixelScale and requests layout, and onMeasure reports that width with a 44dp height.
 * addSamples keeps the absolute value of every other input value and tracks a running maximum.
 * onDraw spreads the kept samples evenly across the same duration-times-pixelScale span. A
 * positive value from setFixedMax replaces the running maximum as the scale.
 */
package cn.lanvabex.lib.voice.edit.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.lanvabex.lib.voice.utils.TimeConverter;

public class AudioWaveView extends View {

    private int waveColor;
    private Paint paint;
    private int width;
    private int minHeight;

    private long duration;
    float pixelScale;
    private float[] samples;
    float maxSample;
    float fixedMax;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        // The paint colour changes at once, but nothing calls invalidate, so it shows on the next
        // redraw.
        paint.setColor(waveColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }

        if (samples == null) {
            return;
        }

        // 未设置固定最大值时使用已收集样本的最大值
        float max = fixedMax > 0 ? fixedMax : maxSample;

        for (int i = 0; i < samples.length; i++) {
            // Example: with height 100, sample 0.5 and max 1, startY is 75 and stopY is 25, a line
            // of half the height.
            int startY = (int) (getHeight() / 2f + samples[i] / max * getHeight() / 2);
            int stopY = (int) (getHeight() / 2f - samples[i] / max * getHeight() / 2);
            // x is the sample's fraction of the array times the total span; with i=5, 10 samples
            // and a span of 200 pixels, x is 100.
            float startX = (float) i / (float) samples.length * duration * pixelScale;
            canvas.drawLine(startX, stopY, startX, startY, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.width;
        // minHeight is set to a non-zero value in the constructor, so the height is normally that
        // value and not taken from the spec.
        int height = this.minHeight != 0 ? this.minHeight : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public AudioWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pixelScale = (float) TimeConverter.getPixelScale(context) * 1000;

        paint = new Paint();

        // Converts 44dp to pixels, adding 0.5 so the cast rounds to the nearest pixel.
        minHeight = (int) (44 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Uses the same product as the x span in onDraw, so the lines fill the measured width.
        this.width = (int) (duration * pixelScale);
        requestLayout();
    }

    public void setFixedMax(float fixedMax) {
        // Nothing calls invalidate here, so a new scale takes effect on the next redraw.
        this.fixedMax = fixedMax;
    }

    // 只取每两个样本中的第一个
    public void addSamples(float[] samples) {
        if (samples == null) {
            return;
        }

        // The first batch resets maxSample, redraws and returns.
        if (this.samples == null) {
            this.maxSample = 0;
            // Halving floors odd lengths: 5 input values keep indices 0 and 2 and drop the last.
            this.samples = new float[samples.length / 2];
            for (int i = 0; i < this.samples.length; i++) {
                this.samples[i] = Math.abs(samples[i * 2]);
                this.maxSample = Math.max(this.maxSample, this.samples[i]);
            }
            invalidate();
            return;
        }

        float[] additions = new float[samples.length / 2];
        for (int i = 0; i < additions.length; i++) {
            additions[i] = Math.abs(samples[i * 2]);
            maxSample = Math.max(maxSample, additions[i]);
        }

        // Each call copies everything into a new array, so the work per call grows with the total
        // number of samples kept.
        float[] newSamples = new float[this.samples.length + additions.length];
        System.arraycopy(this.samples, 0, newSamples, 0, this.samples.length);
        System.arraycopy(additions, 0, newSamples, this.samples.length, additions.length);
        this.samples = newSamples;

        invalidate();
    }
}
