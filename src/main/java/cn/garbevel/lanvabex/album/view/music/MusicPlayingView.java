/*
 * Draws a row of rounded vertical bars whose heights follow a moving sine wave, as a playing-music
 * indicator. The constructor reads color, bar count, bar width and tick period from XML
 * attributes. onLayout rebuilds the bars with random heights and spaces them across the width.
 * start subscribes an Rx interval timer delivered on the main thread, and stop or detaching from
 * the window disposes it. nextStep advances the phase, sets every bar height and requests a
 * redraw, which onDraw paints upward from the bottom content edge.
 */
package cn.garbevel.lanvabex.album.view.music;

import app.draft.VideoViewPool;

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

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import listener.ConsumerAdapter;

import app.template.settings.ErrorLogConsumer;

public class MusicPlayingView extends View {
    /**
     * Holds PointerBar objects and is cleared and refilled on every layout pass.
     */
    private ArrayList bars = new ArrayList();
    public static final int STATE_IDLE = 0;
    private int pointerColor = Color.RED;
    private Paint paint;
    private int pointerNum;
    private float barGap;
    private float barWidth;
    private float barX;
    private float baseY;
    /**
     * Bar i uses phase + i, so neighbouring bars are offset by one radian.
     */
    private float phase = 0F;
    private Random random = new Random();
    private int pointerSpeed;
    private CompositeDisposable disposable;

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        RectF rectF = new RectF();
        TypedArray typedArray = context
            .obtainStyledAttributes(attrs, R.styleable.musicPlayingAttr);
        pointerColor =
            typedArray.getColor(R.styleable.musicPlayingAttr_pointer_color, Color.RED);
        pointerNum =
            typedArray.getInt(R.styleable.musicPlayingAttr_pointer_num, 4);
        // The attribute is in dp and is converted to pixels, defaulting to 5dp.
        barWidth = VideoViewPool.dpToPx(
            typedArray.getFloat(R.styleable.musicPlayingAttr_pointer_width, 5));
        // Tick period in milliseconds; the default of 40 gives about 25 ticks per second.
        pointerSpeed =
            typedArray.getInt(R.styleable.musicPlayingAttr_pointer_speed, 40);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(pointerColor);
    }
    private boolean running = false;

    // Advances the sine phase and sets each bar's height from it.
    public static void nextStep(MusicPlayingView view) {
        try {
            for (int i = 0; i < view.bars.size(); i++) {
                // The result is in [0, 1]. For example, at phase 0, bar 1 gets |sin 1| ≈ 0.84, or
                // 84% of the space between the top padding and baseY.
                float multi = (float) Math.abs(Math.sin(view.phase + i));
                // A failure on one bar is logged, and the loop goes on to the next bar.
                try {
                    ((PointerBar) view.bars.get(i)).setHeight(
                        multi * (view.baseY - view.getPaddingTop()));
                } catch (Exception e) {
                    xLog.e("MusicPlayingView",
                        "musicplaying widget error:" + e.getMessage());
                }

            }
            // At 0.1 per tick, one full |sin| cycle of π takes about 32 ticks, roughly 1.3 s at
            // the default 40 ms.
            view.phase += 0.1;
            view.invalidate();
        } catch (Exception e) {
            xLog.e("MusicPlayingView",
                "musicplaying widget error:" + e.getMessage());
        }

    }

    public final void start() {
        // Guards against a second timer subscription while one is already running.
        if (running)
            return;
        running = true;
        // A new container is needed because a disposed CompositeDisposable disposes anything added
        // to it later.
        disposable = new CompositeDisposable();
        phase = 0F;
        Observable ticks = Observable.interval(pointerSpeed, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread());
        // Items go to the ConsumerAdapter, and errors go to ErrorLogConsumer. The observer is
        // added to the container so that stop can cancel the timer.
        LambdaObserver observer = new LambdaObserver<>(new ConsumerAdapter(this, 0),
            new ErrorLogConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ticks.subscribe(observer);
        disposable.add(observer);
    }

    public final void stop() {
        running = false;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view is no longer attached to a window.
        stop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) protected final void onDraw(
        Canvas canvas) {
        super.onDraw(canvas);
        // Restarts at the left padding on each draw, then steps by bar width plus gap.
        barX = getPaddingLeft() + 0;
        for (int i = 0; i < bars.size(); i++) {
            // Each bar spans from baseY minus its height down to baseY, with 20dp corner radii.
            canvas.drawRoundRect(barX, baseY - ((PointerBar) bars.get(i)).getHeight2(), barX + barWidth, baseY,
                VideoViewPool.dpToPx(20), VideoViewPool.dpToPx(20), paint);
            barX += barWidth + barGap;
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right,
        int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        baseY = getHeight() - getPaddingBottom();
        if (bars == null)
            return;
        bars.clear();
        for (int i = 0; i < pointerNum; i++) {
            // Initial heights are tenths of the content height from 10% to 100%. For example,
            // nextInt returning 3 gives 40%.
            float initHeight = (float) ((random.nextInt(10) + 1) * 0.1
                * (getHeight() - getPaddingBottom() - getPaddingTop()));
            PointerBar pointerBar = new PointerBar(initHeight);
            bars.add(pointerBar);
        }
        // Spreads the leftover width evenly between bars. For example, 100px of content with 4
        // bars of 10px gives (100 − 40) / 3 = 20px gaps.
        barGap = (getWidth() - getPaddingLeft() - getPaddingRight()
            - barWidth * pointerNum) / (pointerNum - 1);
    }

    public static final class PointerBar {
        private float height;
        public PointerBar(float height) {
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
