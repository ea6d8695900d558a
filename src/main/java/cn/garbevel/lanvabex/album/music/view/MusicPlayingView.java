/*
 * Draws a row of rounded vertical bars standing on the bottom padding edge and animates them as a
 * sine wave while started. onLayout builds the Pointer height holders and the even spacing, an
 * RxJava interval on the main thread rewrites each height and invalidates, and onDraw paints the
 * bars left to right. Detaching from the window stops the interval.
 */
package cn.garbevel.lanvabex.album.music.view;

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
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MusicPlayingView extends View{
    private Paint paint;
    private List<Pointer> pointers = new ArrayList<>();
    private int pointerColor = Color.RED;
    /**
     * Baseline that all bars stand on: height minus bottom padding, 0 until the first layout.
     */
    private float bottomY;

    //动画数据
    private boolean running = false;//正在运行
    /**
     * Bar i uses phase+i, so neighbouring bars sit one radian apart in the wave.
     */
    private float phase = 0;
    private float pointX;
    private Random random = new Random();
    private CompositeDisposable disposable;

    //view数据
    private int pointerNum;
    private float pointerWidth;
    private float spacing;
    private int pointerSpeed;
    /**
     * Reused by the pre-API-21 path to avoid a per-frame allocation.
     */
    private RectF rect = new RectF();

    /**
     * No attributes are read, so pointerNum stays 0 and onLayout creates no bars.
     */
    public MusicPlayingView(Context context) {
        super(context);
        initPaint();
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Defaults are red, 4 bars, 5dp wide converted to pixels, and 40 ms per tick.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingAttr);
        pointerColor = typedArray.getColor(R.styleable.musicPlayingAttr_pointer_color, Color.RED);
        pointerNum = typedArray.getInt(R.styleable.musicPlayingAttr_pointer_num, 4);
        pointerWidth = CollectionUtils.dpToPx(typedArray.getFloat(R.styleable.musicPlayingAttr_pointer_width, 5));
        pointerSpeed = typedArray.getInt(R.styleable.musicPlayingAttr_pointer_speed, 40);
        typedArray.recycle();
        initPaint();
    }

    public MusicPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingAttr);
        pointerColor = typedArray.getColor(R.styleable.musicPlayingAttr_pointer_color, Color.RED);
        pointerNum = typedArray.getInt(R.styleable.musicPlayingAttr_pointer_num, 4);
        pointerWidth = CollectionUtils.dpToPx(typedArray.getFloat(R.styleable.musicPlayingAttr_pointer_width, 5));
        pointerSpeed = typedArray.getInt(R.styleable.musicPlayingAttr_pointer_speed, 40);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(pointerColor);
    }

    /**
     * 开启动画
     */
    public void startAnimation(){
        // Keeps a second interval from running alongside the first.
        if(running) return;
        running = true;
        // A disposed CompositeDisposable disposes anything added to it later, so each start needs
        // a new one.
        disposable = new CompositeDisposable();
        phase = 0f;
        // Main-thread delivery keeps height writes and invalidate on the thread that runs onDraw.
        disposable.add(Observable.interval(pointerSpeed, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Catching here keeps an exception out of the error path, which would end the
                    // interval; the inner catch lets the remaining bars still update.
                    try {
                        for (int i = 0; i < pointers.size(); i++) {
                            // Example: at phase 0 the second bar (i=1) gets |sin 1| ≈ 0.84, so 84
                            // px of a 100 px span.
                            float heightPercent = (float) Math.abs(Math.sin(phase+i));
                            try {
                                pointers.get(i).setHeight((bottomY-getPaddingTop())*heightPercent);
                            } catch (Exception e) {
                                xLog.e("MusicPlayingView", "musicplaying widget error:" + e.getMessage());
                            }
                        }
                        // At the default 40 ms, phase gains 2.5 per second; |sin| repeats every π,
                        // so each bar rises and falls about every 1.26 s.
                        phase += 0.1;
                        invalidate();
                    } catch (Exception e) {
                        xLog.e("MusicPlayingView", "musicplaying widget error:" + e.getMessage());
                    }
                }, throwable -> {
                    xLog.e("MusicPlayingView", "musicplaying widget error:" + throwable);
                }));
    }

    public void stopAnimation(){
        running = false;
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the interval so ticks stop invalidating a detached view.
        stopAnimation();
    }

    /**
     * Each bar extends up from bottomY by its current height, then x steps right by pointerWidth
     * plus spacing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pointX = getPaddingLeft();
        // The coordinate overload of drawRoundRect exists only from API 21, so older devices draw
        // through rect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pointX += 0;
            for (int i = 0; i < pointers.size(); i++) {
                rect.left = pointX;
                rect.top = bottomY - pointers.get(i).getHeight();
                rect.right = pointX + pointerWidth;
                rect.bottom = bottomY;
                canvas.drawRoundRect(rect, CollectionUtils.dpToPx(20), CollectionUtils.dpToPx(20), paint);
                pointX = pointX + pointerWidth + spacing;
            }
        } else {
            pointX += 0;
            int length = pointers.size();
            for (int i = 0; i < length; i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(pointX, bottomY - pointers.get(i).getHeight(), pointX + pointerWidth, bottomY, CollectionUtils.dpToPx(20), CollectionUtils.dpToPx(20), paint);
                } else {
                    canvas.drawRect(pointX, bottomY - pointers.get(i).getHeight(), pointX + pointerWidth, bottomY, paint);
                }
                pointX = pointX + pointerWidth + spacing;
            }
        }
    }

    /**
     * Runs on every layout pass, rebuilding the bars with new random heights that a running
     * animation overwrites on its next tick.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bottomY = getHeight() - getPaddingBottom();
        if(pointers==null) return;
        pointers.clear();
        for (int i = 0; i < pointerNum; i++) {
            // nextInt(10)+1 gives 1 to 10, so starting heights span 10% to 100% of the padded
            // content height.
            pointers.add(new Pointer((float) ((random.nextInt(10)+1)*0.1*(getHeight()-getPaddingBottom()-getPaddingTop()))));
        }
        // Leftover width is split over the gaps: 100 px of content and 4 bars of 10 px give
        // (100-40)/3 = 20, placing bars at 0, 30, 60 and 90 and ending flush at the right padding.
        spacing = ((getWidth()-getPaddingLeft()-getPaddingRight())-pointerWidth*pointerNum)/(pointerNum-1);
    }

    /**
     * Height of one bar, written by the animation ticks and read by onDraw.
     */
    public static class Pointer {
        private float height;

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
