/*
 * Draws the crop overlay: a translucent dark layer over the whole view with a transparent window
 * of clipWidth × clipHeight centered in it, outlined in white. The window is cut with a DST_OUT
 * paint inside an offscreen layer. getClipRect reports the same centered box for code that checks
 * or crops against it.
 */
package cn.garbevel.lanvabex.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;


public class ClipView extends View {
    private int borderWidth;
    private Paint fillPaint = new Paint();
    private Paint borderPaint = new Paint();
    private int clipWidth, clipHeight;
    private PorterDuffXfermode xfermode;


    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // borderWidth is still 0 here, so the stroke stays at 0 until setBorderWidth is called.
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        xfermode = (new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }


    /**
     * Integer halves keep the box centered. For example, a width of 1080 and a clipWidth of 720
     * give left 180 and right 900. Odd sizes lose a pixel to rounding.
     */
    public Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = getWidth() / 2 - clipWidth / 2;
        rect.right = getWidth() / 2 + clipWidth / 2;
        rect.top = getHeight() / 2 - clipHeight / 2;
        rect.bottom = getHeight() / 2 + clipHeight / 2;
        return rect;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    /**
     * No redraw is requested here, so callers must invalidate after changing the size, as fitImage
     * does.
     */
    public void setClipSize(int clipWidth, int clipHeight) {
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The separate layer makes DST_OUT clear only the dark fill drawn in it, leaving the image
        // view beneath visible through the window.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        fillPaint.setXfermode(xfermode);
        canvas.drawColor(Color.parseColor("#a8000000"));

        float x1 = getWidth() / 2 - clipWidth / 2;
        float x2 = getWidth() / 2 + clipWidth / 2;
        float y1 = getHeight() / 2 - clipHeight / 2;
        float y2 = getHeight() / 2 + clipHeight / 2;
        // Only the left and right edges are inset, by borderWidth in pixels. The drawn
        // window is therefore narrower than getClipRect.
        x1 = x1 + borderWidth;
        x2 = x2 - borderWidth;
        canvas.drawRect(
                x1,
                y1,
                x2,
                y2,
                fillPaint);
        //画边框
        canvas.drawRect(
                x1,
                y1,
                x2,
                y2,
                borderPaint);
        canvas.restore();
    }

}
