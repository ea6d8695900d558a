/*
 * Circular progress ring: onDraw strokes a full circle in one color as the track and, over it, an
 * arc in a second color starting at the top, whose sweep is progress / maxProgress of 360 degrees.
 * The size comes from the measured width alone and is used for both axes.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.garbevel.common.utils.ScreenUtils;

public class RoundCircleView extends View {


    /**
     * 当前进度
     */
    private int progress = 80;
    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 画笔宽度
     */
    private int strokeWidth = 3;
    private Paint paint;
    private int viewSize;


    public RoundCircleView(Context context) {
        this(context, null);
    }

    public RoundCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the default 3 into pixels by screen density; a density of 2.0 gives 6.
        strokeWidth = (int)(strokeWidth* ScreenUtils.getScreenDensity(context));
        paint = new Paint();
    }


    public void setProgress(int progress) {
        // Not clamped; postInvalidate schedules a redraw and may be called off the UI thread.
        this.progress = progress;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        //设置画笔宽度
        paint.setStrokeWidth(strokeWidth);
        //设置画笔颜色
        paint.setColor(Color.parseColor("#212733"));
        //消除锯齿
        paint.setAntiAlias(true);

        // A radius of viewSize/2 − strokeWidth/2 keeps the stroke inside the view; both halves use
        // integer division.
        canvas.drawCircle(viewSize / 2.0f, viewSize / 2.0f, viewSize / 2 - strokeWidth / 2, paint);
        //设置RectF四个坐标
        final RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, viewSize - strokeWidth / 2, viewSize - strokeWidth / 2);
        paint.setColor(Color.parseColor("#FF2064"));


        //从正上方开始顺时针绘制进度弧
        canvas.drawArc(oval, 270, (360 * progress) / maxProgress, false, paint);

        //画完圆之后再把画笔宽度还原到0,
        paint.setStrokeWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, so a non-square view is drawn as a width-sized square from the
        // top-left corner.
        viewSize =getMeasuredWidth();
    }
}
