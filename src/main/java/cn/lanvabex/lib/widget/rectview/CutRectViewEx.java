/*
 * Draws a white crop rectangle with a three-by-three grid and thick corner brackets, and lets one
 * finger resize it from a corner. cropRect is the shared state: setRectSize centres it,
 * hitTestCorner turns a touch into a corner code kept in touchArea on ACTION_DOWN, moveTouch
 * rebuilds the rectangle from the finger on ACTION_MOVE, and upTouch on ACTION_UP either restores
 * the stored size or refits the current ratio to the view. setRectSize needs the view laid out,
 * since it centres with getWidth() and getHeight().
 */
package cn.lanvabex.lib.widget.rectview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CutRectViewEx extends View {
    /**
     * Bracket arm length; onDraw resets it to 30 every frame and shrinks it to the rectangle's
     * width or height when either is smaller.
     */
    private int cornerLength = 30;
    /**
     * Brackets are inset by half of this, 4 / 2 = 2 px with integer division.
     */
    private int cornerStrokeWidth = 4;
    /**
     * Sizes last passed to setRectSize; moveTouch rebuilds the anchored corner from them and
     * upTouch restores them.
     */
    private int rectWidth; //剪切矩形的宽
    private int rectHeight; //剪切矩形的高
    private Paint borderPaint; //普通画笔
    private Paint cornerPaint; //加粗的画笔
    private Rect cropRect = new Rect(); //剪切矩形
    private PointF lastSpan = new PointF();
    /**
     * Corner code from hitTestCorner at the last ACTION_DOWN: 1 to 4, or -1.
     */
    private int touchArea = -1;
    /**
     * A value above 0 makes moveTouch derive the width from the height and makes upTouch restore
     * the stored size; -1 leaves both free.
     */
    private float aspectRatio = -1.f;
    private CutRectListener listener;
    /**
     * Set by any two-pointer event and cleared at ACTION_UP; while set, one-pointer events are
     * refused.
     */
    private boolean multiTouch = false;

    /**
     * Both constructors build the same two white stroke paints: 2 px for outline and grid, 6 px
     * for the corner brackets.
     */
    public CutRectViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.f);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(6.f);
    }

    /**
     * CutRectLayout creates the view through this constructor.
     */
    public CutRectViewEx(Context context) {
        super(context);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.f);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(6.f);
    }

    /**
     * 防止出现裁剪区域的宽度或者高度为负（即左边边大于右边，上边大于下边）
     */
    private void clampRect() {
        // Crossed edges are first collapsed to zero size, e.g. top 500 and bottom 300 become 300
        // and 300; then top and bottom are pulled inside the view height. Horizontally only the
        // crossing is undone.
        if (cropRect.top > cropRect.bottom) {
            cropRect.top = cropRect.bottom;
        }
        if (cropRect.right < cropRect.left) {
            cropRect.right = cropRect.left;
        }
        if (cropRect.top < 0) {
            cropRect.top = 0;
        }
        if (cropRect.bottom > this.getHeight() - 0) {
            cropRect.bottom = this.getHeight() - 0;
        }
    }

    /**
     * Adds the view's screen position to the cropRect corner chosen by touchArea: 1 right-bottom,
     * 2 right-top, 3 left-bottom, 4 left-top; any other code leaves (0, 0). E.g. view at (0, 200),
     * right 840, bottom 1360 and code 1 give (840, 1560).
     */
    public final Point getCornerOnScreen() {
        Point p = new Point();
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        if (touchArea == 1) {
            p.x = location[0] + cropRect.right;
            p.y = location[1] + cropRect.bottom;
        } else if (touchArea == 2) {
            p.x = location[0] + cropRect.right;
            p.y = location[1] + cropRect.top;
        } else if (touchArea == 3) {
            p.x = location[0] + cropRect.left;
            p.y = location[1] + cropRect.bottom;
        } else if (touchArea == 4) {
            p.x = location[0] + cropRect.left;
            p.y = location[1] + cropRect.top;
        }
        return p;
    }

    /**
     * 判断点了cropRect的哪个角
     *
     * @return 被按住的角所对的角： right bottom 1 : right top 2 : left bottom 3 : left top 4，1，2，3，4表示点击到了角 -1（默认值）
     * 表示没有点击到角
     */
    public final int hitTestCorner(MotionEvent event) {
        // right bottom
        boolean hitRightBottom = false;
        // Each test is a 100 px square reaching inward from one cropRect corner, in view
        // coordinates, and the first match wins in the order 1, 2, 4, 3: 1 is the left-top square,
        // 2 left-bottom, 4 right-bottom, 3 right-top. Where squares overlap on a small rectangle
        // the earlier code wins. E.g. cropRect (100, 200, 700, 800) and a touch at (150, 250)
        // return 1.
        if (event.getX() >= cropRect.left && event.getX() <= cropRect.left + 100) {
            if (event.getY() >= cropRect.top && event.getY() <= cropRect.top + 100) {
                hitRightBottom = true;
            }
        }
        if (hitRightBottom)
            return 1;

        // right top
        boolean hitRightTop = false;
        if (event.getX() >= cropRect.left && event.getX() <= cropRect.left + 100) {
            if (event.getY() >= (cropRect.bottom - 100) && event.getY() <= cropRect.bottom) {
                hitRightTop = true;
            }
        }
        if (hitRightTop)
            return 2;

        // left top
        boolean hitLeftTop = false;
        if (event.getX() >= (cropRect.right - 100) && event.getX() <= cropRect.right) {
            if (event.getY() >= (cropRect.bottom - 100) && event.getY() <= cropRect.bottom) {
                hitLeftTop = true;
            }
        }
        if (hitLeftTop)
            return 4;

        // left bottom
        boolean hitLeftBottom = false;
        if (event.getX() >= (cropRect.right - 100) && event.getX() <= cropRect.right) {
            if (event.getY() >= cropRect.top && event.getY() <= (cropRect.top + 100)) {
                hitLeftBottom = true;
            }
        }
        if (hitLeftBottom)
            return 3;

        return -1;
    }

    /**
     * Centres a width by height rectangle and remembers the size. E.g. view 1080 by 1920 and size
     * 600 by 800 give left 240, top 560, right 840, bottom 1360; a size larger than the view gives
     * negative left or top.
     */
    public final void setRectSize(int width, int height) {
        cropRect.left = (int) (1.f * (getWidth() - width) / 2) + 0;
        cropRect.right = cropRect.left + width;
        cropRect.top = (int) (1.f * (getHeight() - height) / 2) + 0;
        cropRect.bottom = cropRect.top + height;
        rectWidth = width;
        rectHeight = height;

        invalidate();
    }

    public final void setListener(CutRectListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // w and h only cap the bracket length below.
        int w = cropRect.right - cropRect.left;
        int h = cropRect.bottom - cropRect.top;

        // The Path is not reset between the outline and the grid lines, so each drawPath call
        // redraws everything added so far with the 2 px paint.
        Path linePath = new Path();
        linePath.moveTo(cropRect.left, cropRect.top);
        linePath.lineTo(cropRect.right, cropRect.top);
        linePath.lineTo(cropRect.right, cropRect.bottom);
        linePath.lineTo(cropRect.left, cropRect.bottom);
        linePath.lineTo(cropRect.left, cropRect.top);

        canvas.drawPath(linePath, borderPaint);

        // Grid lines sit at one and two thirds of the width and height, e.g. left 240 and width
        // 600 put the verticals at 440 and 640.
        linePath.moveTo(cropRect.left + 1.0f * (cropRect.right - cropRect.left) / 3, cropRect.top);
        linePath.lineTo(cropRect.left + 1.0f * (cropRect.right - cropRect.left) / 3, cropRect.bottom);
        canvas.drawPath(linePath, borderPaint);

        linePath.moveTo(cropRect.left + 2.0f * (cropRect.right - cropRect.left) / 3, cropRect.top);
        linePath.lineTo(cropRect.left + 2.0f * (cropRect.right - cropRect.left) / 3, cropRect.bottom);
        canvas.drawPath(linePath, borderPaint);

        linePath.moveTo(cropRect.left, cropRect.top + 2.0f * (cropRect.bottom - cropRect.top) / 3);
        linePath.lineTo(cropRect.right, cropRect.top + 2.0f * (cropRect.bottom - cropRect.top) / 3);
        canvas.drawPath(linePath, borderPaint);

        linePath.moveTo(cropRect.left, cropRect.top + 1.0f * (cropRect.bottom - cropRect.top) / 3);
        linePath.lineTo(cropRect.right, cropRect.top + 1.0f * (cropRect.bottom - cropRect.top) / 3);
        canvas.drawPath(linePath, borderPaint);

        // Reset each frame so a rectangle that was once small does not keep the brackets short.
        cornerLength = 30;
        if (cornerLength > w)
            cornerLength = w;
        if (cornerLength > h)
            cornerLength = h;

        // Clearing here stops the grid being drawn with the 6 px paint; the four brackets then
        // share the Path again, so each drawPath repeats the earlier brackets.
        linePath.reset();
        // Each bracket starts on one arm, turns at a point 2 px inside the corner and runs
        // cornerLength along the other edge.
        linePath.moveTo(cropRect.left + cornerLength + cornerStrokeWidth / 2, cropRect.top + cornerStrokeWidth / 2);
        linePath.lineTo(cropRect.left + cornerStrokeWidth / 2, cropRect.top + cornerStrokeWidth / 2);
        linePath.lineTo(cropRect.left + cornerStrokeWidth / 2, cropRect.top + cornerLength + cornerStrokeWidth / 2);
        canvas.drawPath(linePath, cornerPaint);

        linePath.moveTo(cropRect.right - cornerLength - cornerStrokeWidth / 2, cropRect.top + cornerStrokeWidth / 2);
        linePath.lineTo(cropRect.right - cornerStrokeWidth / 2, cropRect.top + cornerStrokeWidth / 2);
        linePath.lineTo(cropRect.right - cornerStrokeWidth / 2, cropRect.top + cornerLength + cornerStrokeWidth / 2);
        canvas.drawPath(linePath, cornerPaint);

        linePath.moveTo(cropRect.right - cornerStrokeWidth / 2, cropRect.bottom - cornerStrokeWidth / 2 - cornerLength);
        linePath.lineTo(cropRect.right - cornerStrokeWidth / 2, cropRect.bottom - cornerStrokeWidth / 2);
        linePath.lineTo(cropRect.right - cornerStrokeWidth / 2 - cornerLength, cropRect.bottom - cornerStrokeWidth / 2);
        canvas.drawPath(linePath, cornerPaint);

        linePath.moveTo(cropRect.left + cornerStrokeWidth / 2, cropRect.bottom - cornerStrokeWidth / 2 - cornerLength);
        linePath.lineTo(cropRect.left + cornerStrokeWidth / 2, cropRect.bottom - cornerStrokeWidth / 2);
        linePath.lineTo(cropRect.left + cornerStrokeWidth / 2 + cornerLength, cropRect.bottom - cornerStrokeWidth / 2);
        canvas.drawPath(linePath, cornerPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Three or more pointers are refused; a one-pointer ACTION_DOWN clears multiTouch, and
        // once any event has two pointers, each one-pointer event returns false until ACTION_UP.
        final int pointCount = event.getPointerCount();
        if (pointCount > 2) return false;

        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && pointCount == 1) {
            //单点触摸并且为按下操作，可初始化为单点操作
            multiTouch = false;
        }
        //双点操作
        if (pointCount == 2) {
            multiTouch = true;
        } else {
            if (multiTouch) {//存在双点操作
                //该触摸序列中只要存在双点操作，就忽略onTouchEvent
                //这里判断手指全部离开触摸表面
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    multiTouch = false; //双点操作结束
                }
                return false;
            } else {//该触摸序列中不存在双点操作，进行onTouchEvent处理
                final int action = event.getAction();
                event.getRawX();
                event.getRawY();

                switch (action) {

                case MotionEvent.ACTION_DOWN:
                    // Returning true on ACTION_DOWN keeps this gesture's moves and up coming here;
                    // the corner found steers moveTouch and upTouch.
                    touchArea = hitTestCorner(event);
                    event.getRawX();
                    event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moveTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                    upTouch(event);
                    break;
                default:
                    break;
                }
                return super.onTouchEvent(event);
            }
        }

        // lastSpan keeps the pointer 0 minus pointer 1 vector so each two-pointer move compares
        // its angle with the previous one.
        if (pointCount == 2) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                float newDist = (float) Math.sqrt(x * x + y * y);
                lastSpan.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                float angle1 = (float) Math.toDegrees(Math.atan2(lastSpan.x, lastSpan.y));
                float angle2 = (float) Math.toDegrees(Math.atan2(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
                // E.g. a previous angle of 90 and a current one of 80 give (90 - 80 + 360) % 360 =
                // 10.
                int delta = (int) ((angle1 - angle2 + 360) % 360);
                float scale = (float) Math.sqrt(dx * dx + dy * dy);
                lastSpan.set(dx, dy);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    getWidth();
                    int right = cropRect.right;
                    int flag = CutRectLayout.DEFAULT_FLAG;
                }
                break;
            default:
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 手指抬起时调整剪裁矩形的位置和大小
     */
    private void upTouch(MotionEvent ev) {
        // With a positive aspectRatio only a corner drag (touchArea 1 to 4) is undone, by
        // re-centring the size last given to setRectSize; the locals below shadow the fields,
        // hence this. on that call.
        if (aspectRatio > 0) {
            if (touchArea > 0) {
                int rectWidth = Math.abs(cropRect.right - cropRect.left);
                int rectHeight = Math.abs(cropRect.bottom - cropRect.top);

                if (listener != null) {
                    int right = cropRect.right;
                    int flag = CutRectLayout.DEFAULT_FLAG;
                }
                //恢复剪裁矩形为原来的大小
                setRectSize(this.rectWidth, this.rectHeight);

                invalidate();
            }
            return;
        }

        //没有固定宽高比时重新定位显示和大小

        //获取当前角在屏幕上的坐标值
        Point oldPoint = getCornerOnScreen();

        //根据当前cropRect的长宽比，调整cropRect在合适的全屏显示的位置和大小
        float srcRatio = 1.f * (cropRect.right - cropRect.left) / (cropRect.bottom - cropRect.top);
        // The rectangle keeps its width-to-height ratio and grows until it meets the view's sides:
        // e.g. 300 by 600 (ratio 0.5) in a 1080 by 1920 view (0.5625) takes the else branch and
        // becomes 960 by 1920. A zero-height rectangle gives an infinite ratio, so the first
        // branch yields height 0.
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        float screenRatio = 1.f * screenWidth / screenHeight;

        Point newSize = new Point();
        if (srcRatio > screenRatio) {
            newSize.x = screenWidth;
            newSize.y = (int) (1.f * screenWidth / srcRatio);
        } else {
            newSize.y = screenHeight;
            newSize.x = (int) (screenHeight * srcRatio);
        }

        setRectSize(newSize.x, newSize.y);
        // newPoint is read for the same touchArea corner as oldPoint, so subtracting oldPoint
        // below gives how far that corner moved on screen when the rectangle was refitted.
        Point newPoint = getCornerOnScreen();

        if (listener != null) {
            Point testPoint = new Point();
            newPoint.x -= oldPoint.x;
            newPoint.y -= oldPoint.y;
            int flag = CutRectLayout.DEFAULT_FLAG;
        }
    }

    /**
     * 按住角拖动时调整剪裁区域，并防止出现负的宽高和越界
     */
    private void moveTouch(MotionEvent ev) {
        int _x = (int) ev.getX();
        int _y = (int) ev.getY();
        // Each case pins the corner opposite the finger where setRectSize put it, recomputed from
        // rectWidth and rectHeight, and moves the other two edges to the finger. E.g. code 1 in a
        // 1080 by 1920 view with 600 by 800 stored gives right 1080 - 240 = 840 and bottom 1920 -
        // 560 = 1360, then left and top follow the finger.
        if (touchArea == 1) {
            cropRect.right = getWidth() - (getWidth() - rectWidth) / 2 - 0;
            cropRect.bottom = getHeight() - (getHeight() - rectHeight) / 2 - 0;
            if (aspectRatio > 0) {
                // Width is height times aspectRatio, e.g. height 400 and ratio 1.5 give left =
                // right - 600; top still holds its previous value here, so the height used is from
                // the previous move.
                cropRect.left = cropRect.right - (int) (1.f * (cropRect.bottom - cropRect.top) * aspectRatio);
                cropRect.top = _y;
            } else {
                cropRect.left = _x;
            }

            cropRect.top = _y;
            // clampRect collapses edges the finger dragged past the pinned corner and keeps top
            // within the view.
            clampRect();
        } else if (touchArea == 2) {
            cropRect.top = (getHeight() - rectHeight) / 2 + 0;
            cropRect.right = getWidth() - (getWidth() - rectWidth) / 2 - 0;
            if (aspectRatio > 0) {
                cropRect.left = cropRect.right - (int) (1.f * (cropRect.bottom - cropRect.top) * aspectRatio);
            } else {
                cropRect.left = _x;
            }
            cropRect.bottom = _y;
            clampRect();
        } else if (touchArea == 3) {
            cropRect.left = (getWidth() - rectWidth) / 2 + 0;
            cropRect.bottom = getHeight() - (getHeight() - rectHeight) / 2 - 0;
            if (aspectRatio > 0) {
                cropRect.right = cropRect.left + (int) (1.f * (cropRect.bottom - cropRect.top) * aspectRatio);
            } else {
                cropRect.right = _x;
            }
            cropRect.top = _y;
            clampRect();
        } else if (touchArea == 4) {
            cropRect.left = (getWidth() - rectWidth) / 2 + 0;
            cropRect.top = (getHeight() - rectHeight) / 2 + 0;
            if (aspectRatio > 0) {
                cropRect.right = cropRect.left + (int) (1.f * (cropRect.bottom - cropRect.top) * aspectRatio);
            } else {
                cropRect.right = _x;
            }
            cropRect.bottom = _y;
            clampRect();
        }

        // Redraw only during a corner drag; with code -1 no case above changes cropRect.
        if (touchArea > 0) {
            invalidate();
        }
    }

    /**
     * Has no methods; the view only stores the instance from setListener and tests it against
     * null.
     */
    public interface CutRectListener {}
}
