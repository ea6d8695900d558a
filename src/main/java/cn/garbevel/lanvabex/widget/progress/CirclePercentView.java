/*
 * Draws a square circular progress ring with a centred play icon. The constructor reads colours,
 * stroke divisor and gradient flag from styled attributes, and `init` builds the paints and
 * decodes the icon. `onMeasure` keeps the view square, `onSizeChanged` rebuilds the gradient and
 * clears the cached arc bounds, and `onDraw` paints a full background ring, then a progress arc,
 * then the icon. `setPercentage` redraws at once, while `setPercentageAnimal` animates the value
 * through the same setter.
 */
package cn.garbevel.lanvabex.widget.progress;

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

import cn.garbevel.lanvabex.R;

public class CirclePercentView extends View {

    /**
     * Colour of the full background ring drawn behind the progress arc.
     */
    private int color;
    private int solidColor;
    private boolean useGradient;
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * The stroke width is the radius divided by this; a larger value gives a thinner ring.
     */
    private int strokeWidthDivisor = 8;

    /**
     * Cached arc bounds, built lazily in `onDraw` and reset to null in `onSizeChanged` so they
     * follow the current size.
     */
    private RectF arcRect;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private LinearGradient gradient;
    private Bitmap bitmap;
    int bitmapWidth;
    int bitmapHeight;

    /**
     * Sweep is `percentage * 3.6` degrees, so 0 to 100 spans a full circle.
     */
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        color = array.getColor(0, getResources().getColor(R.color.grey));
        solidColor = array.getColor(3, getResources().getColor(R.color.colorPrimaryDark));
        strokeWidthDivisor = array.getInt(4, 8);
        useGradient = array.getBoolean(2, false);
        gradientStartColor = array.getColor(5, getResources().getColor(R.color.colorPrimaryDark));
        gradientEndColor = array.getColor(1, getResources().getColor(R.color.colorPrimaryDark));
        array.recycle();

        init();
    }

    /**
     * Only builds the paints and icon; styled attributes are not read here.
     */
    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint = new Paint();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_play_white);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getWidth() / 2;
        // Integer division, e.g. width 200 gives radius 100, and with divisor 8 the stroke is 12.
        int strokeWidth = radius / strokeWidthDivisor;

        // draw background
        strokePaint.setShader(null);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(color);
        // Insetting by half the stroke keeps the whole stroke inside the view: 100 - 6 = 94 in the
        // example above.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, strokePaint);

        // draw arc
        if (arcRect == null) {
            int rectStart = strokeWidth / 2;
            int rectEnd = radius * 2 - strokeWidth / 2;
            arcRect = new RectF(rectStart, rectStart, rectEnd, rectEnd);
        }

        // A set shader overrides the paint colour, so the solid colour only shows when the shader
        // stays cleared.
        if (useGradient) {
            strokePaint.setShader(gradient);
        } else {
            strokePaint.setColor(solidColor);
        }
        // Starts at the top (-90 degrees) and sweeps clockwise, e.g. 25 percent sweeps 90 degrees.
        canvas.drawArc(arcRect, -90, percentage * 3.6f, false, strokePaint);

        // draw 中间按钮
        canvas.drawBitmap(bitmap, getWidth()/2 - bitmapWidth/2, getHeight()/2 - bitmapHeight/2, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces height to equal the measured width; `onDraw` takes the radius from the width
        // alone.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Vertical gradient, start colour at the top and end colour at the bottom, sized to the
        // new bounds.
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        arcRect = null;

    }

    @Keep
    public void setPercentage(float pct) {
        this.percentage = pct;
        invalidate();
    }

    @Keep
    public void setPercentageAnimal(float pct) {
        float oldPercentage = percentage;
        this.percentage = pct;
        ObjectAnimator objectAnimator
                = ObjectAnimator.ofFloat(this, "percentage", oldPercentage, pct);
        objectAnimator.setDuration(400);
        objectAnimator.start();
        invalidate();
    }

}
