/*
 * Draws a circular progress indicator: a white ring with a colored arc on top that sweeps
 * clockwise from the top in proportion to progress out of maxProgress. onMeasure stores the
 * measured width as the drawing size, setProgress stores the value and schedules a redraw, and
 * onDraw reuses one Paint for both strokes.
 */
package cn.lanvabex.lib.video.view.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.garbevel.common.utils.ScreenUtils;

public class MyProgressView extends View {

    private int progress = 0;
    private int maxProgress = 100;
    private int strokeWidth = 3;
    private int viewSize;
    private Paint paint;

    public MyProgressView(Context context) {
        this(context, null);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The compound assignment truncates to int, so a density of 2.75 gives 3 × 2.75 = 8.25,
        // stored as 8 px.
        strokeWidth *= ScreenUtils.getScreenDensity(context);
        paint = new Paint();
    }

    public void setProgress(int p) {
        // The value is not clamped; the arc's sweep in onDraw scales linearly with it.
        this.progress = p;
        // postInvalidate schedules the redraw on the UI thread, so this setter can also be called
        // from another thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);//默认的底色白色
        paint.setAntiAlias(true);

        //画出底圈
        canvas.drawCircle(viewSize / 2.f,//圆心x
                viewSize / 2.f, //圆心y
                viewSize / 2 - strokeWidth / 2, //圆的半径
                paint);//画笔

        //画出进度圈
        RectF rect = new RectF(strokeWidth / 2, strokeWidth / 2, viewSize - strokeWidth / 2, viewSize - strokeWidth / 2);
        paint.setColor(Color.parseColor("#FF2064")); //第二种颜色，作为进度颜色

        // The sweep uses integer arithmetic: progress 37 gives 37 * 360 / 100 = 133 degrees. The
        // rectangle is inset by half the stroke so the arc lines up with the base circle.
        canvas.drawArc(rect,//绘制区域
                270,//起始角度，从顶部开始
                progress * 360 / maxProgress,//扫过的角度
                false,//不连接圆心
                paint);

        paint.setStrokeWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is read, so the circle is sized as if the view were square.
        viewSize = getMeasuredWidth();
    }
}
