/*
 * Draws a small animated equalizer of vertical rounded bars while music plays. Attributes give bar
 * color, count, width and tick interval. onLayout sets the baseline and bar spacing and seeds
 * random bar heights. start runs an RxJava interval that reshapes the bars on the main thread, and
 * stop or detaching from the window disposes it.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import helper.log.error.util.ErrorLogUtil;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 音乐播放时，一个小动画效果
 */

public class MusicPlayingView extends View {
    /**
     * Bar color, read from attribute index 0 and defaulting to red; initPaint copies it into
     * paint, so it must be set first.
     */
    private int barColor;
    private float barWidth;
    private int barCount;
    private List<Bar> bars = new ArrayList<>();
    private Paint paint;
    private int intervalMs;
    private float barSpacing;
    private boolean running = false;
    private float phase = 0;
    private float baseY;
    private Random random = new Random();
    private float barX;
    private RectF rect = new RectF();
    private CompositeDisposable disposable;

    /**
     * Only the color is set here; bar count, width and interval keep their zero values, so
     * onLayout creates no bars.
     */
    public MusicPlayingView(Context context) {
        super(context);
        barColor = Color.RED;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(barColor);
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices: 0 color (red), 1 bar count (4), 3 bar width in dp (5, converted to
        // px), 2 tick interval in ms (40).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingAttr);
        barColor = typedArray.getColor(0, Color.RED);
        barCount = typedArray.getInt(1, 4);
        barWidth = ListUtils.dpToPx(typedArray.getFloat(3, 5.0F));
        intervalMs = typedArray.getInt(2, 40);
        typedArray.recycle();
        initPaint();
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingAttr);
        barColor = typedArray.getColor(0, Color.RED);
        barCount = typedArray.getInt(1, 4);
        barWidth = ListUtils.dpToPx(typedArray.getFloat(3, 5.0F));
        intervalMs = typedArray.getInt(2, 40);
        typedArray.recycle();
        initPaint();
    }

    /**
     * Calling again while running does nothing. Each start resets phase to 0 and creates a fresh
     * CompositeDisposable, because stop disposes the old one and a disposed container cannot
     * accept new subscriptions.
     */
    public void start() {
        if (!running) {
            this.running = true;
            disposable = new CompositeDisposable();
            phase = 0;

            disposable.add(Observable.interval(intervalMs, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(kk -> {
                        try {
                            for (int i = 0; i < bars.size(); i++) {
                                // Each bar's height is the absolute sine of phase plus its index,
                                // scaled to the content height. Example: at phase 0, bar 1 gets
                                // |sin 1| ≈ 0.84 of the content height. Adding 0.1 per tick makes
                                // the bars rise and fall out of step.
                                float h = (float) Math.abs(Math.sin(phase + i));
                                try {
                                    bars.get(i).setHeight(h * (baseY - getPaddingTop()));
                                } catch (Exception e) {
                                    xLog.e("MusicPlayingView", "musicplaying widget error:" + e.getMessage());
                                }
                            }
                            phase += 0.1;
                            // Redrawing runs on the main thread because of observeOn, so onDraw
                            // reads the updated heights.
                            invalidate();
                        } catch (Exception e) {
                            xLog.e("MusicPlayingView", ErrorLogUtil.messageBuilder("musicplaying widget error:").append(e.getMessage()).toString());
                        }
                    }, th -> {
                        xLog.e("MusicPlayingView", "musicplaying widget error:" + th);
                    }));
        }
    }


    /**
     * Safe to call repeatedly or before start; it only disposes a live subscription.
     */
    public void stop() {
        running = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach ends the interval so it does not keep ticking and invalidating a view
        // that is no longer on screen.
        stop();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barX = getPaddingLeft() + 0f;
            for (int i = 0; i < bars.size(); i++) {
                rect.left = barX;
                rect.top = baseY - bars.get(i).getHeight2();
                rect.right = barX + barWidth;
                rect.bottom = baseY;
                canvas.drawRoundRect(rect, ListUtils.dpToPx(20.0F), ListUtils.dpToPx(20.0F), paint);
                barX += barWidth + barSpacing;
            }
        } else {
            barX = getPaddingLeft() + 0f;
            for (int i = 0; i < bars.size(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(barX, baseY - bars.get(i).getHeight2(), barX + barWidth, baseY, ListUtils.dpToPx(20.0F), ListUtils.dpToPx(20.0F), paint);
                } else {
                    canvas.drawRect(barX, baseY - bars.get(i).getHeight2(), barX + barWidth, baseY, paint);
                }
                barX += barWidth + barSpacing;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // baseY is the bottom of the content area, the line every bar grows up from.
        baseY = getHeight() - getPaddingBottom();
        if (bars == null) {
            return;
        }
        // Every layout pass replaces the bars, so the heights restart from new random values until
        // the next animation tick overwrites them.
        bars.clear();
        for (int i = 0; i < barCount; i++) {
            // barHeight = 0.1 * (random(10) + 1) * (view.height - paddingBottom- paddingTop)
            bars.add(new Bar(
                    (float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        // barSpacing = (view.width - paddingLeft - paddingRight - barCount * barWidth) / (barCount - 1)
        barSpacing = ((getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount)) / (barCount - 1);
    }

    /**
     * Holds one bar's current drawn height in pixels.
     */
    public static class Bar {
        private float height;

        public Bar(float height) {
            this.height = height;
        }

        public float getHeight2() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

    }
}
