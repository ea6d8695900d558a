/*
 * Draws the crop-box overlay: a translucent dark mask over everything outside cropRect, a thin
 * white border, thick white handles at the corners and edge midpoints, and a rule-of-thirds grid.
 * Nothing is drawn until a crop rectangle is set. Every touch is passed to the CropDragHandler,
 * which must be set before the view receives touches.
 */
package cn.lanvabex.lib.cover.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.crop.CropDragHandler;

public class DrawBoxView extends View {
    /**
     * Mask rectangles allocated once here and reset on each draw.
     */
    private RectF topRect;
    private RectF leftRect;
    private RectF rightRect;
    private RectF bottomRect;
    private RectF cropRect;
    private Paint paint;
    private CropDragHandler touchHandler;
    /**
     * Stroke width of the corner and midpoint handles.
     */
    private float handleSize = 8.0f;
    public DrawBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        topRect = new RectF();
        leftRect = new RectF();
        rightRect = new RectF();
        bottomRect = new RectF();
    }

    public final void setTouchHandler(CropDragHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    public final RectF getCropRect() {
        return cropRect;
    }

    public final void setCropRect(RectF cropRect) {
        // Redraws at once, unlike setCropRectSilently, whose rectangle shows only on the next
        // draw.
        this.cropRect = cropRect;
        invalidate();
    }

    /**
     * @desc 设置裁剪框不重绘
     */
    public final void setCropRectSilently(RectF cropRect) {
        this.cropRect = cropRect;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect == null) {
            return;
        }
        paint.setColor(Color.parseColor("#88000000"));
        paint.setStyle(Paint.Style.FILL);
        //设置阴影矩形区域
        topRect.set(0, 0, getWidth(), cropRect.top);
        leftRect.set(0, cropRect.top, cropRect.left, cropRect.bottom);
        rightRect.set(cropRect.right, cropRect.top, getWidth(), cropRect.bottom);
        bottomRect.set(0, cropRect.bottom, getWidth(), getHeight());
        //设置阴影区域
        canvas.drawRect(topRect, paint);
        canvas.drawRect(leftRect, paint);
        canvas.drawRect(rightRect, paint);
        canvas.drawRect(bottomRect, paint);
        //设置白色图层
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        //画线
        canvas.drawLine(cropRect.left, cropRect.top + 4, cropRect.left + cropRect.width(), cropRect.top + 4, paint);

        canvas.drawLine(cropRect.left, cropRect.bottom - 4, cropRect.left + cropRect.width(), cropRect.bottom - 4, paint);

        canvas.drawLine(cropRect.left + 4, cropRect.top, cropRect.left + 4, cropRect.bottom, paint);

        canvas.drawLine(cropRect.right - 4, cropRect.top, cropRect.right - 4, cropRect.bottom, paint);

        //画角
        //设置白色图层
        float midX = (cropRect.left + cropRect.right) / 2;
        float midY = (cropRect.top + cropRect.bottom) / 2;

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(handleSize);
        // 48 floats are 12 segments of four values (x0, y0, x1, y1): three 40 px handles along the
        // top, two vertical top-corner legs, one 40 px handle at the middle of each side, two
        // bottom-corner legs and three handles along the bottom.
        float[] edges = new float[48];
        edges[0] = cropRect.left;
        edges[1] = cropRect.top;
        edges[2] = cropRect.left + 40;
        edges[3] = cropRect.top;

        edges[4] = midX - 20;
        edges[5] = cropRect.top;
        edges[6] = midX + 20;
        edges[7] = cropRect.top;

        edges[8] = cropRect.right - 40;
        edges[9] = cropRect.top;
        edges[10] = cropRect.right;
        edges[11] = cropRect.top;


        edges[12] = cropRect.left;
        // The corner legs reach 4 px past the edge, half the 8 px handle stroke, so they meet the
        // outer side of the horizontal handles.
        edges[13] = cropRect.top - 4;
        edges[14] = cropRect.left;
        edges[15] = cropRect.top + 40;

        edges[16] = cropRect.right;
        edges[17] = cropRect.top - 4;
        edges[18] = cropRect.right;
        edges[19] = cropRect.top + 40;

        edges[20] = cropRect.left;
        edges[21] = midY - 20;
        edges[22] = cropRect.left;
        edges[23] = midY + 20;

        edges[24] = cropRect.right;
        edges[25] = midY - 20;
        edges[26] = cropRect.right;
        edges[27] = midY + 20;


        edges[28] = cropRect.left;
        edges[29] = cropRect.bottom + 4;
        edges[30] = cropRect.left;
        edges[31] = cropRect.bottom - 40;

        edges[32] = cropRect.right;
        edges[33] = cropRect.bottom + 4;
        edges[34] = cropRect.right;
        edges[35] = cropRect.bottom - 40;

        edges[36] = cropRect.left;
        edges[37] = cropRect.bottom;
        edges[38] = cropRect.left + 40;
        edges[39] = cropRect.bottom;

        edges[40] = midX - 20;
        edges[41] = cropRect.bottom;
        edges[42] = midX + 20;
        edges[43] = cropRect.bottom;

        edges[44] = cropRect.right - 40;
        edges[45] = cropRect.bottom;
        edges[46] = cropRect.right;
        edges[47] = cropRect.bottom;
        canvas.drawLines(edges, paint);

        //设置白色图层
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        //画网格
        float rowGap = cropRect.height() / 3;
        float colGap = cropRect.width() / 3;

        canvas.drawLine(cropRect.left + 4, cropRect.top + rowGap, cropRect.left + cropRect.width() - 4, cropRect.top + rowGap, paint);

        canvas.drawLine(cropRect.left + 4, cropRect.bottom - rowGap, cropRect.left + cropRect.width() - 4, cropRect.bottom - rowGap, paint);

        canvas.drawLine(cropRect.left + colGap, cropRect.top + 4, cropRect.left + colGap, cropRect.bottom - 4, paint);

        canvas.drawLine(cropRect.right - colGap, cropRect.top + 4, cropRect.right - colGap, cropRect.bottom - 4, paint);


    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The drag handler's return value decides whether this view keeps receiving the rest of
        // the touch sequence.
        return touchHandler.onTouch(event);
    }
}
