/*
 * Draws a crop box over its content: translucent shades outside the box inside a padding inset, a
 * white border, thick handle strokes at the corners and edge midpoints, and a rule-of-thirds grid.
 * The box is set from outside and held by reference. Touches go whole to a CropBoxController,
 * which must be set before touches arrive.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import album.CropBoxController;
import album.CropRecoverHelper;

public class DrawBoxView extends View {
    private Paint paint = new Paint();
    private RectF box;
    private RectF topShade = new RectF();
    private RectF leftShade = new RectF();
    private RectF rightShade = new RectF();
    private RectF bottomShade = new RectF();
    private CropBoxController touchHandler;

    public DrawBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final RectF getBox() {
        return box;
    }

    /**
     * Keeps the caller's RectF itself, so later changes to it show on the next draw.
     */
    public final void setBox(RectF box) {
        this.box = box;
        invalidate();
    }

    /**
     * Stores the box without redrawing, for callers that invalidate later themselves.
     */
    public final void setBoxWithoutInvalidate(RectF box) {
        this.box = box;
    }

    public final void setTouchHandler(CropBoxController touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (box == null) {
            return;
        }
        paint.setColor(Color.parseColor("#88000000"));
        paint.setStyle(Paint.Style.FILL);
        // Top and bottom strips span the padded width, while left and right span only the box
        // height, so the four shades never overlap.
        topShade.set(CropRecoverHelper.paddingPx, CropRecoverHelper.paddingPx, getWidth() - CropRecoverHelper.paddingPx, box.top);
        leftShade.set(CropRecoverHelper.paddingPx, box.top, box.left, box.bottom);
        rightShade.set(box.right, box.top,
                getWidth() - CropRecoverHelper.paddingPx, box.bottom);
        bottomShade.set(CropRecoverHelper.paddingPx, box.bottom,
                getWidth() - CropRecoverHelper.paddingPx,
                getHeight() - CropRecoverHelper.paddingPx);
        canvas.drawRect(topShade, paint);
        canvas.drawRect(leftShade, paint);
        canvas.drawRect(rightShade, paint);
        canvas.drawRect(bottomShade, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(box, paint);

        float centerX = (box.left + box.right) / 2;
        float centerY = (box.top + box.bottom) / 2;
        paint.setStrokeWidth(10);
        // draw corner and edge-center handle lines
        float[] pts = new float[8 * 6];
        pts[0] = box.left - 5;
        pts[1] = box.top;
        pts[2] = box.left + 40;
        pts[3] = box.top;
        pts[4] = centerX - 20;
        pts[5] = box.top;
        pts[6] = centerX + 20;
        pts[7] = box.top;
        pts[8] = box.right - 40;
        pts[9] = box.top;
        pts[10] = box.right + 5;
        pts[11] = box.top;
        pts[12] = box.left;
        pts[13] = box.top;
        pts[14] = box.left;
        pts[15] = box.top + 40;

        pts[16] = box.right;
        pts[17] = box.top;
        pts[18] = box.right;
        pts[19] = box.top + 40;
        pts[20] = box.left;
        pts[21] = centerY - 20;
        pts[22] = box.left;
        pts[23] = centerY + 20;

        pts[24] = box.right;
        pts[25] = centerY - 20;
        pts[26] = box.right;
        pts[27] = centerY + 20;
        pts[28] = box.left;
        pts[29] = box.bottom;
        pts[30] = box.left;
        pts[31] = box.bottom - 40;
        pts[32] = box.right;
        pts[33] = box.bottom;
        pts[34] = box.right;
        pts[35] = box.bottom - 40;

        pts[36] = box.left - 5;
        pts[37] = box.bottom;
        pts[38] = box.left + 40;
        pts[39] = box.bottom;
        pts[40] = centerX - 20;
        pts[41] = box.bottom;
        pts[42] = centerX + 20;
        pts[43] = box.bottom;
        pts[44] = box.right - 40;
        pts[45] = box.bottom;
        pts[46] = box.right + 5;
        pts[47] = box.bottom;
        canvas.drawLines(pts, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);

        // Divides the box into thirds. Example: height 300 puts lines at top+100 and bottom-100.
        float gridSizeY = box.height() / 3;
        float gridSizeX = box.width() / 3;
        canvas.drawLine(box.left, box.top + gridSizeY, box.left + box.width(), box.top + gridSizeY, paint);
        canvas.drawLine(box.left, box.bottom - gridSizeY, box.left + box.width(), box.bottom - gridSizeY, paint);
        canvas.drawLine(box.left + gridSizeX, box.top, box.left + gridSizeX, box.bottom, paint);
        canvas.drawLine(box.right - gridSizeX, box.top, box.right - gridSizeX, box.bottom, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The controller's return value decides whether this view keeps the gesture.
        return touchHandler.onTouchEvent(event);
    }
}
