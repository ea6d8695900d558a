/*
 * Draws a banner indicator in which the current page is a rounded pill of selected width and every
 * other page is a circle of normal width, separated by indicatorSpace. onMeasure derives radius
 * and height (the half-height) from config, and onDraw lays out positions with them. Nothing is
 * drawn or measured specially when there is one page or none.
 */
package cn.lanvabex.lib.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 自定义指示器：带圆角的线性Indicator
 * 根据需要设置相关属性；
 */
public class RoundLinesBannerIndicator extends BaseIndicator {
    // 半径
    private float radius;
    /**
     * Half of the indicator's height, which equals radius once measured; it is also used as the
     * pill's corner radius.
     */
    private float height;

    public RoundLinesBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        radius = config.getNormalWidth() / 2.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        for (int i = 0; i < count; i++) {
            if (i == config.getCurrentPosition()) {
                mPaint.setColor(config.getSelectedColor());
                int startX;
                // The pill starts after one normal width plus one space for each earlier page. For
                // normalWidth 10, space 6 and position 2, it starts at 32.
                startX = (int) ((config.getNormalWidth() + config.getIndicatorSpace()) * config.getCurrentPosition());
                if (i == 0) {
                    startX = 0;
                }
                mPaint.setStyle(Paint.Style.FILL);
                // The pill is 2 * height tall with corner radius height, so its ends are
                // semicircles.
                RectF rectF = new RectF(startX, 0, startX + config.getSelectedWidth(), 2 * height);
                canvas.drawRoundRect(rectF, height, height, mPaint);
            } else {
                mPaint.setColor(config.getNormalColor());
                float start;
                // Dots after the pill are shifted by the pill's width instead of one normal width.
                // For selectedWidth 30, normalWidth 10, space 6 and position 0, dot 1 is centred
                // at 41 and dot 2 at 57.
                if (config.getCurrentPosition() < i) {
                    start = (config.getSelectedWidth() + height) + ((config.getNormalWidth() * (i - 1)) + (config.getIndicatorSpace() * i));
                } else {
                    // Dots before the pill are centred at height + i * (normalWidth + space). For
                    // normalWidth 10 and space 6, dot 1 is centred at 21.
                    start = height + ((config.getNormalWidth() * i) + (config.getIndicatorSpace() * i));
                }
                if (i == 0) {
                    start = height;
                }
                canvas.drawCircle(
                        start,
                        height,
                        radius,
                        mPaint
                );
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        radius = config.getNormalWidth() / 2.0F;
        height = radius;
        // The width covers count - 1 dots and gaps plus one pill. For 3 pages with normalWidth 10,
        // space 6 and selectedWidth 30, that is 12 + 20 + 30 = 62, with a height of 10.
        int width = (int) ((config.getIndicatorSpace() * (count - 1)) + radius * 2 * (count - 1) + config.getSelectedWidth());
        setMeasuredDimension(width, (int) (height * 2));
    }
}
