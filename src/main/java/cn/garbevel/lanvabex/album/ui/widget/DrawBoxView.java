/*
 * Draws a crop selection overlay: a dimmed frame around the selection rectangle, a white outline,
 * thick corner and edge-midpoint handles, and a rule-of-thirds grid. The rectangle comes from
 * outside, and nothing is drawn until one is set. setSelectRect only stores it, while
 * setSelectRectAndInvalidate also schedules a redraw. Touch events go to a CropModeController
 * registered with setTouchHandler, so that call must come before the view receives touches.
 * CropBoxController.margin sets the mask's inset on every side of the view.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawBoxView extends View {
    /**
     * Kept by reference, so a caller that mutates this rectangle changes what the next onDraw
     * paints.
     */
    private RectF selectRect;
    private Paint paint;
    /**
     * These four mask rectangles are reused on every draw, so onDraw allocates none.
     */
    private RectF maskTop;
    private RectF maskLeft;
    private RectF maskRight;
    private RectF maskBottom;

    private CropModeController touchHandler;

    public DrawBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        maskTop = new RectF();
        maskLeft = new RectF();
        maskRight = new RectF();
        maskBottom = new RectF();
    }

    public RectF getSelectRect() {
        return selectRect;
    }

    public void setSelectRect(RectF selectRect) {
        this.selectRect = selectRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no selection nothing is drawn, not even the mask.
        if (selectRect == null) {
            return;
        }
        paint.setColor(Color.parseColor("#88000000"));
        paint.setStyle(Paint.Style.FILL);
        // The top strip covers the full inset width down to the selection top. The left and right
        // strips fill only the selection's height, so no area is dimmed twice, and the bottom
        // strip runs from the selection bottom to the inset bottom. Example with selection left
        // 100, top 200, right 500, bottom 600: the left strip spans x margin..100 and y 200..600.
        maskTop.set(
                CropBoxController.margin,
                CropBoxController.margin,
                getWidth() - CropBoxController.margin,
                selectRect.top);
        maskLeft.set(CropBoxController.margin, selectRect.top, selectRect.left, selectRect.bottom);
        maskRight.set(
                selectRect.right,
                selectRect.top,
                getWidth() - CropBoxController.margin,
                selectRect.bottom);
        maskBottom.set(
                CropBoxController.margin,
                selectRect.bottom,
                getWidth() - CropBoxController.margin,
                getHeight() - CropBoxController.margin);
        canvas.drawRect(maskTop, paint);
        canvas.drawRect(maskLeft, paint);
        canvas.drawRect(maskRight, paint);
        canvas.drawRect(maskBottom, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(selectRect, paint);
        // leftMidX is the horizontal centre and topMidY the vertical centre of the selection; they
        // anchor the edge-midpoint ticks.
        float leftMidX = (selectRect.left + selectRect.right) / 2;
        float topMidY = (selectRect.top + selectRect.bottom) / 2;
        paint.setStrokeWidth(10);
        // drawLines takes four floats per segment. The corner arms are 40 px long, and each edge
        // gets a 40 px tick centred on it (centre ±20). Horizontal corner arms start 5 px beyond
        // the corner, half the 10 px stroke, so they cover the end of the vertical arm and the
        // corner looks square.
        canvas.drawLines(
                new float[]{
                        selectRect.left - 5,
                        selectRect.top,
                        selectRect.left + 40,
                        selectRect.top,
                        leftMidX - 20,
                        selectRect.top,
                        leftMidX + 20,
                        selectRect.top,
                        selectRect.right - 40,
                        selectRect.top,
                        selectRect.right + 5,
                        selectRect.top,
                        selectRect.left,
                        selectRect.top,
                        selectRect.left,
                        selectRect.top + 40,
                        selectRect.right,
                        selectRect.top,
                        selectRect.right,
                        selectRect.top + 40,
                        selectRect.left,
                        topMidY - 20,
                        selectRect.left,
                        topMidY + 20,
                        selectRect.right,
                        topMidY - 20,
                        selectRect.right,
                        topMidY + 20,
                        selectRect.left,
                        selectRect.bottom,
                        selectRect.left,
                        selectRect.bottom - 40,
                        selectRect.right,
                        selectRect.bottom,
                        selectRect.right,
                        selectRect.bottom - 40,
                        selectRect.left - 5,
                        selectRect.bottom,
                        selectRect.left + 40,
                        selectRect.bottom,
                        leftMidX - 20,
                        selectRect.bottom,
                        leftMidX + 20,
                        selectRect.bottom,
                        selectRect.right - 40,
                        selectRect.bottom,
                        selectRect.right + 5,
                        selectRect.bottom
                },
                paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Grid lines sit at one third and two thirds of each side; for a 300 px tall selection
        // rowHeight is 100, giving lines at top+100 and bottom-100.
        float rowHeight = selectRect.height() / 3;
        float cellWidth = selectRect.width() / 3;
        canvas.drawLine(
                selectRect.left,
                selectRect.top + rowHeight,
                selectRect.left + selectRect.width(),
                selectRect.top + rowHeight,
                paint);
        canvas.drawLine(
                selectRect.left,
                selectRect.bottom - rowHeight,
                selectRect.left + selectRect.width(),
                selectRect.bottom - rowHeight,
                paint);
        canvas.drawLine(
                selectRect.left + cellWidth,
                selectRect.top,
                selectRect.left + cellWidth,
                selectRect.bottom,
                paint);
        canvas.drawLine(
                selectRect.right - cellWidth,
                selectRect.top,
                selectRect.right - cellWidth,
                selectRect.bottom,
                paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is delegated; the returned value decides whether the rest of the gesture
        // keeps coming to this view.
        return touchHandler.handleTouchEvent(event);
    }

    public void setTouchHandler(CropModeController cropModeController) {
        this.touchHandler = cropModeController;
    }

    /**
     * Use this when the rectangle changes so the overlay repaints.
     */
    public void setSelectRectAndInvalidate(RectF selectRect) {
        this.selectRect = selectRect;
        invalidate();
    }
}
