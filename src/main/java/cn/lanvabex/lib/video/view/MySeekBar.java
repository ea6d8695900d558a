/*
 * Volume seek bar that paints its own wedge-shaped track and a filled progress shape beneath the
 * standard seek-bar drawing. onSizeChanged builds the track path once per size from the leftHeight
 * and rightHeight dimensions. Each onDraw rebuilds the progress path from getProgress and getMax,
 * so the fill follows the thumb. initPaints sets the max to 100 and creates the two fill paints,
 * whose CornerPathEffect rounds the polygon corners.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import cn.garbevel.video.R;

/**
 * 自定义的音量调节条, 使用两个不规则path,分别绘制最大值path和进度path,
 * 关键在于progressPath的绘制
 */
public class MySeekBar extends AppCompatSeekBar {
    private Context context;

    private Paint trackPaint;
    private Paint progressPaint;

    private int cornerRadius = 20;// 圆角大小
    /**
     * Both ends of the track are inset by this amount, so the thumb-center range matches the
     * painted shape.
     */
    private float sliderHalfWidth;// 滑块宽度的一半

    private float leftHeight;//左侧高度
    private float rightHeight;//右侧高度

    private Path trackPath = new Path();
    private Path progressPath = new Path();
    private int viewWidth;
    private int viewHeight;

    private void initPaints() {
        setMax(100);
        sliderHalfWidth = (float) (context.getResources().getDimension(R.dimen.sliderWidth) / 2.0);
        //初始化轨道画笔
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.draft_delete_bg));
        trackPaint.setStyle(Paint.Style.FILL);// 充满
        trackPaint.setStrokeCap(Paint.Cap.ROUND);// 把画笔边缘设置成半圆形（看起来是圆角）
        trackPaint.setPathEffect(new CornerPathEffect(cornerRadius));// 修饰效果处理的(圆角)
        //初始化进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_ff2064));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setPathEffect(new CornerPathEffect(cornerRadius));// 修饰效果处理的(圆角)
    }

    public MySeekBar(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Painting first lets super.onDraw place the thumb on top of the custom shapes.
        drawProgress(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        //在onSizeChanged中固定住三个点
        leftHeight = context.getResources().getDimension(R.dimen.leftHeight);
        rightHeight = context.getResources().getDimension(R.dimen.rightHeight);
        // Bottom baseline: half of rightHeight below the vertical center, so the right edge,
        // rightHeight tall, is centered vertically.
        float centerY = viewHeight / 2.0f + rightHeight / 2.0f;
        trackPath.reset();
        // Vertices are a left point leftHeight above the baseline, then the right edge running
        // from the baseline up to rightHeight above it.
        trackPath.moveTo(sliderHalfWidth, centerY - leftHeight);
        trackPath.lineTo(viewWidth - sliderHalfWidth, centerY);
        trackPath.lineTo(viewWidth - sliderHalfWidth, centerY - rightHeight);
        trackPath.lineTo(sliderHalfWidth, centerY - leftHeight);
        trackPath.close();

    }

    private void drawProgress(Canvas canvas) {
        float centerY = viewHeight / 2.0f + rightHeight / 2.0f;
        float point1X =sliderHalfWidth;
        float point1Y =centerY - leftHeight;

        // The lower edge's y runs from the view center at zero progress to the baseline at max.
        float point2Y = viewHeight/2.0f + rightHeight / 2.0f * getProgress() / getMax();

        double halfSize = (double) (point1X / (getMax() / 2.0));
        // Equals sliderHalfWidth + progress × (width − 2 × sliderHalfWidth) / max. For example,
        // sliderHalfWidth 10, width 220, max 100 and progress 50 give 10 − 10 + 110 = 110, the
        // track midpoint. progress × width / max uses integer division.
        float point3X = point1X - (float) getProgress() * (float) halfSize + getProgress() * viewWidth / getMax();
        // The upper edge's y follows the track top linearly, from leftHeight to rightHeight above
        // the baseline.
        float point3Y = centerY - (rightHeight - leftHeight) * getProgress() / getMax() - leftHeight;

        progressPath.reset();
        progressPath.moveTo(point1X, point1Y);
        progressPath.lineTo(point3X, point2Y);
        progressPath.lineTo(point3X, point3Y);
        progressPath.lineTo(point1X, point1Y);
        progressPath.close();
        // The track is redrawn every frame, then the progress shape over it.
        canvas.drawPath(trackPath, trackPaint);
        canvas.drawPath(progressPath, progressPaint);//重新绘制进度
    }


}
