/*
 * Draws a banner page indicator as a row of round dots, with the current page shown as a wider
 * pill. onMeasure sizes the view to fit one selected-width pill, plus a normal-width dot for every
 * other page and the configured spacing between them. onDraw lays the shapes out in that same
 * order, reading page count, widths, colours and current position from the inherited config.
 * dotRadius and centerY are set in onMeasure and reused when drawing, so a measure pass must come
 * first.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class RoundLinesBannerIndicator extends BaseIndicator {
    private float dotRadius;
    private float centerY;

    public RoundLinesBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        dotRadius = config.getNormalWidth() / 2.0F;

        config.getSelectedWidth();
    }

    // Not usable: always ends in a NullPointerException.
    public RoundLinesBannerIndicator() {
        super(null);
        throw null;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With one page or none, the indicator keeps the size from super.onMeasure and draws
        // nothing.
        if (count <= 1) {
            return;
        }
        dotRadius = config.getNormalWidth() / 2.0F;

        float centerX = config.getSelectedWidth();

        centerY = dotRadius;

        float padding = (count - 1) * config.getIndicatorSpace();

        // Example: 3 pages, normal width 10, selected width 30 and space 5 give 30 + 2*10 + 2*5 =
        // 60 wide and 10 high.
        float width = (centerX + (count - 1) * config.getNormalWidth() + padding);

        float height = (centerY * 2);
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i != config.getCurrentPosition()) {
                mPaint.setColor(config.getNormalColor());

                float centerOffset = config.getNormalWidth();
                // Dots after the current page are pushed right by the pill's width instead of a
                // dot's width, because the pill sits before them.
                if (config.getCurrentPosition() < i) {
                    centerOffset = config.getSelectedWidth();
                }

                float paddingLeft = (centerY + centerOffset) + (i - 1) * config.getNormalWidth();
                // With the numbers above and page 1 current, dot 2 gets cX = 5*2 + (5 + 30 + 1*10)
                // = 55, so it spans 50 to 60, five past the pill's right edge at 45.
                float cX = (config.getIndicatorSpace() * i) + (paddingLeft);

                if (i == 0) {
                    cX = centerY;
                }
                canvas.drawCircle(cX, centerY, dotRadius, mPaint);
            } else {
                mPaint.setColor(config.getSelectedColor());

                // The pill's left edge is the current position times one dot plus one gap; for
                // position 1 that is 15, so the pill spans 15 to 45.
                float paddingLeft = (config.getIndicatorSpace() + config.getNormalWidth()) * (config.getCurrentPosition());
                float cX = paddingLeft;
                if (i == 0) {
                    cX = 0;
                }
                mPaint.setStyle(Paint.Style.FILL);
                RectF mRectF = new RectF(cX, 0, cX + config.getSelectedWidth(), centerY + centerY);
                // A corner radius of half the height turns both ends into semicircles.
                canvas.drawRoundRect(mRectF, centerY, centerY, mPaint);
            }
        }
    }
}
