/*
 * Circular progress ring with a centered icon. Attributes set the track color, the progress color
 * or a gradient, and a divisor that derives ring thickness from the radius. onMeasure makes the
 * view square from its width, and onSizeChanged rebuilds the vertical gradient and drops the
 * cached arc bounds. onDraw then paints the full track, a progress arc starting at the top, and
 * the icon. percentage is on a scale where 100 fills the ring; setPercentage redraws at once, and
 * setPercentageAnimal animates to the new value through the percentage property.
 */
package cn.lanvabex.lib.widget.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lanvabex.lib.ui.R;

/**
 * 进度view
 */
public class CirclePercentView extends View {

    private Paint ringPaint;
    private Paint bitmapPaint;
    private Bitmap icon;

    private int bgColor;
    private int progressColor;

    private int startColor;
    private int endColor;

    private RectF arcRect;

    private float percentage;
    /**
     * Ring thickness is the radius divided by this value (default 8); it must be nonzero for the
     * integer division in onDraw.
     */
    private int ringDivisor;

    private LinearGradient gradient;
    private boolean isGradient;
    int iconWidth;
    int iconHeight;


    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        bgColor = typedArray.getColor(R.styleable.CirclePercentView_circleBgColor, getResources().getColor(R.color.upload_gray_circle));
        progressColor = typedArray.getColor(R.styleable.CirclePercentView_circleProgressColor, getResources().getColor(R.color.themeColor));
        // The circleRadius attribute feeds the thickness divisor, not a radius in pixels.
        ringDivisor = typedArray.getInt(R.styleable.CirclePercentView_circleRadius, 8);
        isGradient = typedArray.getBoolean(R.styleable.CirclePercentView_circleIsGradient, false);
        startColor = typedArray.getColor(R.styleable.CirclePercentView_circleStartColor, getResources().getColor(R.color.themeColor));
        endColor = typedArray.getColor(R.styleable.CirclePercentView_circleEndColor, getResources().getColor(R.color.themeColor));
        typedArray.recycle();

        ringPaint = new Paint();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setAntiAlias(true);

        // Decoded once here, with its size cached for centering in onDraw.
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.upload_progress_icon);
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();

    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //圆环半径
        int radius = getWidth() / 2;
        // Example: width 200 gives radius 100 and ringWidth 12 (integer division), so the track is
        // stroked on a circle of radius 94 and the outer edge of the stroke meets the view edge.
        int ringWidth = radius / ringDivisor;
        // Clears any gradient left from the previous draw, which would otherwise cover the track
        // color.
        ringPaint.setShader(null);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(bgColor);
        canvas.drawCircle(radius, radius, radius - ringWidth / 2, ringPaint);
        // Built on the first draw after a size change and reused afterwards.
        if (arcRect == null) {
            // Insetting by half the stroke, 6 in the example, gives bounds from 6 to 194, so the
            // arc lies on the same circle as the track.
            arcRect = new RectF(ringWidth / 2,
                    ringWidth / 2,
                    2 * radius - ringWidth / 2,
                    2 * radius - ringWidth / 2);
        }
        if (isGradient) {
            ringPaint.setShader(gradient);
        } else {
            ringPaint.setColor(progressColor);
        }
        // The arc starts at -90 degrees, the top, and sweeps clockwise; percentage 25 sweeps 90
        // degrees, to the right side.
        canvas.drawArc(arcRect, -90, percentage * 3.6f, false, ringPaint);
        canvas.drawBitmap(icon, getWidth() / 2 - iconWidth / 2, getHeight() / 2 - iconHeight / 2, bitmapPaint);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //强制宽高相等，创建正方形
        int w = getMeasuredWidth();
        // The height is replaced by the measured width, so the square follows whatever width the
        // parent allows.
        setMeasuredDimension(w, w);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs from top to bottom along x equal to the width, so startColor sits at the top and
        // endColor at the bottom.
        gradient = new LinearGradient(getWidth(), 0,
                getWidth(), getHeight(),
                startColor, endColor,
                Shader.TileMode.MIRROR);
        // Makes the next onDraw rebuild the arc bounds for the new size.
        arcRect = null;
    }

    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Keep
    public void setPercentageAnimal(float percentage) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,
                "percentage", this.percentage, percentage);
        // The field is set to the target before the animation starts; the animator then calls
        // setPercentage on each frame, moving from the old value to the target, so the drawn ring
        // still moves gradually.
        this.percentage = percentage;
        animator.setDuration(400);
        animator.start();
        invalidate();
    }
}
