/*
 * Draws a ring-shaped progress indicator: a white stroked circle as the track, then a colored arc
 * that starts at the top and sweeps clockwise by progress out of maxProgress. setProgress stores
 * the value and schedules a redraw, and onMeasure caches the measured width, which onDraw uses for
 * both the ring's width and height.
 */
package cn.lanvabex.lib.voice.view.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.garbevel.common.utils.ScreenUtils;

/**
 * 圆环进度条
 *
 */
public class MyVoiceProgressView extends View {

    private Paint paint;
    private int progress = 0;
    private int maxProgress = 100;
    /**
     * Given in dp and converted to pixels once in the constructor, so at density 3 it becomes 9
     * px.
     */
    private int strokeWidth = 3;
    private int measuredSize;


    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public MyVoiceProgressView(Context context) {
        this(context, null);
    }

    public MyVoiceProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVoiceProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = (int) (strokeWidth * ScreenUtils.getScreenDensity(context));
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // The radius is cut by half the stroke so the stroke stays inside the view; with size 100
        // and stroke 9, integer division gives 50 - 4 = 46.
        canvas.drawCircle(measuredSize / 2f, measuredSize / 2f, measuredSize / 2 - strokeWidth / 2, paint);
        RectF mRectF = new RectF(strokeWidth / 2, strokeWidth / 2, measuredSize - strokeWidth / 2, measuredSize - strokeWidth / 2);
        paint.setColor(Color.parseColor("#FF2064"));
        // 270 degrees is the top of the circle; integer math truncates, so progress 33 of 100
        // gives 33*360/100 = 118 degrees.
        canvas.drawArc(mRectF, 270, progress * 360 / maxProgress, false, paint);
        paint.setStrokeWidth(0f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredSize = getMeasuredWidth();
    }

}
