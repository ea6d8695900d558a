/*
 * Draws a progress ring: a full track circle plus an arc from the top, running clockwise over
 * progress / maxProgress of the circle, sized by the measured width.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.garbevel.common.utils.ScreenUtils;

public class RoundCircleView extends View {

    private Paint paint;
    private int strokeWidth = 3;

    // 进度
    private int progress = 80;

    private int viewSize;
    /**
     * 最大进度
     */
    private int maxProgress = 100;


    public RoundCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Converts three density-independent units to pixels; at density 2.0 this gives 6.
        strokeWidth = (int) (strokeWidth * ScreenUtils.getScreenDensity(context));
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#212733"));
        paint.setAntiAlias(true);
        //画底部灰色圆形
        canvas.drawCircle((float) viewSize / 2, (float) viewSize / 2, viewSize / 2 - strokeWidth / 2, paint);
        //开始画圆弧
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, viewSize - strokeWidth / 2, viewSize - strokeWidth / 2);
        paint.setColor(Color.parseColor("#FF2064"));
        // Android angles start at the 3 o'clock position, so 270 is the top; integer math gives 80
        // * 360 / 100 = 288 degrees.
        canvas.drawArc(oval, 270, progress * 360 / maxProgress, false, paint);
        paint.setStrokeWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is not read, so a view taller than it is wide draws the ring in its top square.
        viewSize = getMeasuredWidth();
    }
}
