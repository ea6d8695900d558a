/*
 * Fills a square with the background colour and cuts a quarter circle out of it, leaving one
 * filled concave corner. The constructor reads arcDirection and takes the colour from a
 * ColorDrawable background. onSizeChanged places the circle's oval around one corner of the
 * square, and onDraw paints the square and then erases the pie slice.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.common.R;

public class ArcView extends View {
    private int direction;
    private RectF arcBounds;
    private float startAngle;
    private Paint arcPaint;
    private int size;

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // A software layer gives the view its own bitmap, so the SRC_OUT erase acts only on this
        // view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        direction = ta.getInteger(R.styleable.ArcView_arcDirection, 0);
        ta.recycle();
        // Directions 0 to 3 give start angles -180, -90, 0 and 90; with the 90-degree sweep, each
        // picks the quarter of the oval that lies inside the square.
        startAngle = 90 * direction - 180;
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        Drawable bg = getBackground();
        if (bg instanceof ColorDrawable) {
            arcPaint.setColor(((ColorDrawable) bg).getColor());
            setBackground(null);
        }
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is the shorter dimension. Example: direction 0 at 200 by 120 gives size 120 and
        // an oval from 0 to 240 centred on (120,120), so the top-left corner stays filled. Any
        // other direction leaves arcBounds null.
        size = Math.min(w, h);
        if (direction == 0) {
            arcBounds = new RectF(0, 0, size * 2, size * 2);
        } else if (direction == 1) {
            arcBounds = new RectF(-size, 0, size, size * 2);
        } else if (direction == 2) {
            arcBounds = new RectF(-size, -size, size, size);
        } else if (direction == 3) {
            arcBounds = new RectF(0, -size, size * 2, size);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square must be drawn first: SRC_OUT keeps the source only where the destination is
        // empty, so the arc clears the square where the two overlap.
        canvas.drawRect(0, 0, size, size, arcPaint);
        canvas.drawArc(arcBounds, startAngle, 90, true, arcPaint);
    }
}
