/*
 * Draws a loading ring: a translucent white full circle with a 100-degree opaque white arc
 * starting at startAngle. onMeasure takes the smaller measured side as the square size and sets a
 * 5 px inset, which onDraw uses for both the circle radius and the arc bounds. startAngle is never
 * changed within this class, so the arc starts at 3 o'clock.
 */
package cn.lanvabex.lib.video.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * loading的圈圈
 */

public class CircleRingView extends View {

    private Paint paint;
    private float strokeInset = 0;
    private float startAngle = 0;
    private float size = 0;

    public CircleRingView(Context context) {
        this(context, null);
    }

    public CircleRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The 6 px stroke is not scaled by density. Half of it (3 px) is less than the 5 px inset,
        // so the stroke stays inside the view.
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An alpha of 100 out of 255 makes the background circle about 40% opaque.
        paint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(size / 2, size / 2, size / 2 - strokeInset, paint);

        paint.setColor(Color.WHITE);
        canvas.drawArc(new RectF(strokeInset, strokeInset, size - strokeInset, size - strokeInset),
            startAngle, 100f, false, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For a 200×120 view, size is 120, so the circle is centered at (60,60) with radius 55 and
        // sits at the left edge.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            size = getMeasuredHeight();
        } else {
            size = getMeasuredWidth();
        }

        strokeInset = 5f;

    }
}
