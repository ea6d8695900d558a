/*
 * A crop-frame view that draws a rectangle with a 3x3 grid, a translucent mask outside it and
 * eight drag handles, and reports gestures to a CutListener instead of transforming any content
 * itself. setCropSize centres the rectangle and stores its committed width and height.
 * Single-finger drags use that committed size to rebuild the edges that stay fixed, then
 * adjustCropByHandle moves the dragged ones and clampRect orders and bounds the result. On
 * release, adjustRectOnRelease corrects a fixed aspect ratio after a handle drag, and
 * fitRectToView enlarges the frame to fill the view, passing the scale and anchor shift to
 * onRatioFit; in free mode every release refits. Two-finger input reports step-by-step scale and
 * rotation, and moves that start outside every handle report raw-coordinate deltas through onMove;
 * setCropSize needs the view laid out first, since all positions derive from getWidth and
 * getHeight.
 */
package cn.lanvabex.lib.video.view.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.garbevel.common.xlog.xLog;

/**
 * Handle ids shared by findHandleAt, onTouchEvent, adjustCropByHandle, adjustRectOnRelease and
 * getAnchorOnScreen: 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right, 5 top edge, 6 bottom
 * edge, 7 left edge, 8 right edge, and -1 when no handle was hit.
 */
public class CutRectViewEx extends View {

    //裁剪框绘制相关的属性
    private int cornerLength = 30;
    private Paint cornerPaint;
    private static final String TAG = CutRectViewEx.class.getSimpleName();
    /**
     * The live frame in view coordinates; getCropRect hands out this same object and onHandleDrag
     * receives it, so edits made outside are what onDraw paints on the next invalidate.
     */
    private Rect cropRect = new Rect();

    /**
     * Last single-finger move position in view coordinates; within this class it is only read by
     * the release log line.
     */
    private int touchX;
    private int touchY;

    private CutListener listener;

    /**
     * Set when a second pointer arrives while no handle is held, and kept until ACTION_UP, so the
     * finger left after a pinch cannot start a drag or emit onMove deltas; a fresh one-pointer
     * ACTION_DOWN also clears it.
     */
    private boolean isTwoFingerTouch = false;

    /**
     * Previous raw screen position for onMove deltas; 0 means no previous sample, so the first
     * move after a reset only records a position and reports nothing.
     */
    private float lastRawX = 0;
    private float lastRawY = 0;

    /**
     * Committed frame size, written only by setCropSize. Drags rebuild the fixed edges from these
     * values and pick the wide or tall branch from them, so during a drag they still describe the
     * size from before the drag.
     */
    private int cropWidth;
    private int cropHeight;

    /**
     * Finger distance at the previous pinch event; each MOVE divides the new distance by it and
     * then replaces it, so the scales reported are step-to-step ratios, not ratios to the gesture
     * start.
     */
    private double lastDistance;
    private double currentDistance;

    /**
     * Stores the ratio without reshaping or redrawing; 0 or less selects free resizing, and a new
     * value only takes effect on the next drag and release.
     */
    public void setFixedRatio(float fixedRatio) {
        this.fixedRatio = fixedRatio;
    }

    /**
     * Returns the live rectangle, not a copy, so changing it moves the drawn frame.
     */
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * padding is never assigned in this class, so this is always 0 here.
     */
    public int getPadding() {
        return padding;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public float getFixedRatio() {
        return fixedRatio;
    }

    /**
     * Callbacks through which the view reports gestures; the view itself never scales, rotates or
     * moves any content.
     */
    public interface CutListener {
        /**
         * scale is the current finger distance over the previous event's distance, and rotate is
         * the change in degrees of the finger vector's angle since that event.
         */
        void onScaleRotate(float scale, float rotate);

        /**
         * scale is the larger of the fit's width and height growth factors, anchorRelative is how
         * far the fixed anchor moved on screen, and anchorAbsolute is its screen position before
         * the fit.
         */
        void onRatioFit(float scale, Point anchorRelative, Point anchorAbsolute);

        /**
         * Called when one finger of a pinch lifts, with view width divided by frame width and the
         * frame's current width and height.
         */
        void onScaleEnd(float scale, float[] cropWidthAndHeight);

        /**
         * Called on each handle-drag move after the new edges are set but before clampRect, with
         * the live rect and this view.
         */
        void onHandleDrag(int touchHandle, int touchX, int touchY, Rect cropRect,
                          CutRectViewEx cutRectViewEx);

        /**
         * Receives previous raw position minus current one, so a finger moving 10 pixels right
         * gives x = -10.
         */
        void onMove(float x, float y);
    }

    /**
     * Both constructors only set up paints; cropRect stays all zeros until setCropSize runs after
     * layout.
     */
    public CutRectViewEx(Context context) {
        super(context);
        initPaints();
    }

    public CutRectViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Keeps top from passing bottom and right from passing left, then holds top and bottom within
     * padding of the view's height; the horizontal extent is only ordered here, not bounded by the
     * view width. Example: in a 1920-high view a bottom of 2000 becomes 1920.
     */
    private void clampRect() {
        if (cropRect.top > cropRect.bottom) {
            cropRect.top = cropRect.bottom;
        }
        if (cropRect.right < cropRect.left) {
            cropRect.right = cropRect.left;
        }
        if (cropRect.top < padding) {
            cropRect.top = padding;
        }
        if (cropRect.bottom > getHeight() - padding) {
            cropRect.bottom = getHeight() - padding;
        }
    }

    //初始化边框、四角和遮罩层画笔
    private void initPaints() {
        // framePaint and maskPaint come from field initializers, which Java runs before any
        // constructor body, so they already exist here although they are declared further down.
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);

        //初始化四个角画笔
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(8);

        //初始化遮罩层画笔
        maskPaint.setColor(Color.parseColor("#88000000"));
        // FILL makes the four mask rectangles in onDraw solid bands rather than outlines.
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setStrokeWidth(1);
    }

    //按当前裁剪框的宽高比，将裁剪框放大到铺满视图并居中，再把缩放比例和锚点偏移通知外界
    private void fitRectToView() {
        // The anchor is read before resizing so the shift of the fixed corner or edge can be
        // measured; if no handle is set, getAnchorOnScreen returns (0, 0) both times and the
        // reported shift is zero.
        Point anchorBefore = getAnchorOnScreen();
        int width = cropRect.right - cropRect.left;
        int height = cropRect.bottom - cropRect.top;
        // Aspect ratio of the frame as released; comparing it with the view's ratio decides which
        // view dimension the fit fills.
        float applySacle = width * 1F / height;
        Point fitSize = new Point();
        float screenRatio = getWidth() * 1F / getHeight();
        // Wider than the view: fill the width and derive the height. Example: a 500x500 frame in a
        // 1080x1920 view has ratio 1 > 0.5625, so the fit is 1080x1080.
        if (applySacle > screenRatio) {
            fitSize.x = getWidth();
            fitSize.y = (int) (getWidth() * 1F / applySacle);
        } else {
            fitSize.y = getHeight();
            fitSize.x = (int) (getHeight() * applySacle);
        }
        // setCropSize centres the new size, updates cropWidth and cropHeight and invalidates,
        // which is why the scale below can read those fields as the new size while width and
        // height still hold the old one.
        setCropSize(fitSize.x, fitSize.y);
        Point anchorAfter = getAnchorOnScreen();

        if (listener != null) {

            // Continuing the example, w = h = 1080 / 500 = 2.16, so s is 2.16; the int truncation
            // of the fitted size can make the two differ, and the larger one is sent.
            float w = cropWidth * 1F / width;
            float h = cropHeight * 1F / height;
            float s = w < h ? h : w;
            Point p = new Point();
            // Anchor displacement on screen caused by resizing and re-centring, after minus
            // before.
            p.x = anchorAfter.x - anchorBefore.x;
            p.y = anchorAfter.y - anchorBefore.y;
            listener.onRatioFit(s, p, anchorBefore);
        }
    }


    /**
     * Called from onTouchEvent on ACTION_UP and also public; clearing isTouchingHandle lets
     * pinches through again.
     */
    public void adjustRectOnRelease() {
        isTouchingHandle = false;
        //非固定比例模式，直接按当前宽高比铺满视图
        if (fixedRatio <= 0) {
            // In free mode every release refits the frame, even one that dragged no handle; in
            // fixed mode a release with touchHandle -1 changes nothing.
            fitRectToView();
        }
        //固定比例模式下，手指松开时按固定比例校正被拖动的一侧，再铺满视图
        else if (touchHandle > 0) {
            if ((touchHandle >= 1 && touchHandle <= 8) && fixedRatio > 0) {
                // Negative top or left left by the drag is pulled back to 0 before the size is
                // measured.
                if (cropRect.top < 0) {
                    cropRect.top = 0;
                }
                if (cropRect.left < 0) {
                    cropRect.left = 0;
                }
                // isWide reads the field, the committed size, before the locals below shadow
                // cropWidth and cropHeight with the released rectangle's size; it decides whether
                // width is kept and height recomputed or the reverse.
                boolean isWide = cropWidth >= cropHeight;
                int cropWidth = cropRect.right - cropRect.left;
                int cropHeight = cropRect.bottom - cropRect.top;
                // Exact float comparison: any difference, however small, triggers the correction
                // below.
                float ratio = cropWidth * 1F / cropHeight;

                if (ratio != fixedRatio) {
                    //拉伸手指松开，如果比例不一致
                    xLog.d("touchActionUPCheck", "宽高比例不一致 - 选中固定比例: " + fixedRatio + ", 抬起比例: " + ratio
                        + ", 触摸方向: " + touchHandle + ", touchX: " + touchX + ", touchY: "
                        + touchY);

                    //左上角
                    if (touchHandle == 1) {
                        // Example for a wide committed size: fixedRatio 1.5 and a released 600x300
                        // frame on handle 1 give height 400, so top moves to bottom - 400 and the
                        // bottom-right corner stays put.
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.top = cropRect.bottom - cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.left = cropRect.right - cropWidth;
                        }
                    }
                    //左下角
                    if (touchHandle == 2) {
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.bottom = cropRect.top + cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.left = cropRect.right - cropWidth;
                        }
                    }

                    //右上角
                    if (touchHandle == 3) {
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.top = cropRect.bottom - cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.right = cropRect.left + cropWidth;
                        }
                    }

                    //右下角
                    if (touchHandle == 4) {
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.bottom = cropRect.top + cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.right = cropRect.left + cropWidth;
                        }
                    }

                    //上边
                    if (touchHandle == 5) {
                        // For the top edge the wide case moves top against a fixed bottom and the
                        // tall case moves right against a fixed left, so left-bottom stays put,
                        // the same point getAnchorOnScreen reports for handle 5.
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.top = cropRect.bottom - cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.right = cropRect.left + cropWidth;
                        }
                    }
                    //下边
                    if (touchHandle == 6) {
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.bottom = cropRect.top + cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.right = cropRect.left + cropWidth;
                        }
                    }

                    //左边
                    if (touchHandle == 7) {
                        // For the left edge both cases keep right and bottom, matching the
                        // right-bottom anchor of handle 7.
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.top = cropRect.bottom - cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.left = cropRect.right - cropWidth;
                        }
                    }
                    //右边
                    if (touchHandle == 8) {
                        // For the right edge both cases keep left and bottom, matching the
                        // left-bottom anchor of handle 8.
                        if (isWide) {
                            cropHeight = (int) (cropWidth / fixedRatio);
                            cropRect.top = cropRect.bottom - cropHeight;
                        } else {
                            cropWidth = (int) (cropHeight * fixedRatio);
                            cropRect.right = cropRect.left + cropWidth;
                        }
                    }
                }
            }

            // Refitting runs even when the ratio already matched, so each fixed-mode handle
            // release ends with a centred frame that fills the view in one dimension.
            fitRectToView();
            invalidate();
        }
        // Clearing the raw position makes the next gesture's first move report no onMove delta.
        lastRawX = 0;
        lastRawY = 0;
    }

    /**
     * True from a DOWN that hit any handle zone until the release; onTouchEvent uses it to keep
     * pinch handling off while a handle is held.
     */
    public boolean isTouchingHandle() {
        return isTouchingHandle;
    }

    //绘制裁剪框边框、网格线、框外遮罩以及四角和四边的控制点
    @Override
    public void onDraw(Canvas canvas) {
        //绘制裁剪框边框
        Path path = new Path();
        // The outline is a closed path along the rectangle's four edges.
        path.moveTo(cropRect.left, cropRect.top);
        path.lineTo(cropRect.right, cropRect.top);
        path.lineTo(cropRect.right, cropRect.bottom);
        path.lineTo(cropRect.left, cropRect.bottom);
        path.lineTo(cropRect.left, cropRect.top);
        canvas.drawPath(path, framePaint);

        // Sizes come from the rect itself rather than the committed fields, so grid and corners
        // follow the frame during a drag.
        int cropWidth = cropRect.right - cropRect.left;
        int cropHeight = cropRect.bottom - cropRect.top;

        //绘制3x3网格线
        float startScaleY = cropHeight * 1F / 3F;
        float startScaleX = cropWidth * 1F / 3F;

        // Grid lines sit at one and two thirds of each side; for a 300-wide frame the vertical
        // lines fall at left + 100 and left + 200.
        float startY = startScaleY;
        float startX = startScaleX;
        //绘制竖线
        path.moveTo(cropRect.left + startX, cropRect.top);
        path.lineTo(cropRect.left + startX, cropRect.bottom);
        canvas.drawPath(path, framePaint);

        //绘制竖线2
        startX = startScaleX * 2;
        path.moveTo(cropRect.left + startX, cropRect.top);
        path.lineTo(cropRect.left + startX, cropRect.bottom);
        canvas.drawPath(path, framePaint);

        //绘制横线1
        startY = startScaleY * 2;
        path.moveTo(cropRect.left, cropRect.top + startY);
        path.lineTo(cropRect.right, cropRect.top + startY);
        canvas.drawPath(path, framePaint);

        //绘制横线2
        startY = startScaleY;
        path.moveTo(cropRect.left, cropRect.top + startY);
        path.lineTo(cropRect.right, cropRect.top + startY);
        canvas.drawPath(path, framePaint);

        //把边框四周部分添加透明遮罩
        canvas.drawRect(new RectF(0, 0, getWidth(), cropRect.top), maskPaint);
        // The mask bands do not overlap: top and bottom span the full width, while left and right
        // span only the frame's height, so no area is darkened twice.
        canvas.drawRect(new RectF(0, cropRect.bottom, getWidth(), getHeight()), maskPaint);
        canvas.drawRect(new RectF(0, cropRect.top, cropRect.left, cropRect.bottom), maskPaint);
        canvas.drawRect(new RectF(cropRect.right, cropRect.top, getWidth(), cropRect.bottom), maskPaint);

        // Corner arms are 60 pixels but never longer than the frame's width or height; a 40x200
        // frame gets 40-pixel arms, so no arm runs past the opposite side.
        int maxCornerLen = 60;

        cornerLength = maxCornerLen;
        // 如果取角的长度大于宽或高，就缩短角的长度
        if (cornerLength > cropWidth) {
            cornerLength = cropWidth;
        }
        if (cornerLength > cropHeight) {
            cornerLength = cropHeight;
        }

        // 绘制四个角
        path.reset();

        // Frame centre, used for the 60-pixel edge marks drawn at plus and minus 30, the same band
        // findHandleAt tests for edge hits.
        int centerX = (cropRect.right - cropRect.left) / 2 + cropRect.left;
        int centerY = (cropRect.bottom - cropRect.top) / 2 + cropRect.top;
        // 左上角
        path.moveTo(cropRect.left + cornerLength + lineWidth / 2f, cropRect.top + lineWidth / 2f);
        // Clearing the path beforehand keeps the outline and grid from being stroked again with
        // the thicker corner paint; every corner and edge mark is inset by half of lineWidth so
        // its stroke is shifted inward from the outline.
        path.lineTo(cropRect.left + lineWidth / 2f, cropRect.top + lineWidth / 2f);
        path.lineTo(cropRect.left + lineWidth / 2f, cropRect.top + cornerLength + lineWidth / 2f);
        canvas.drawPath(path, cornerPaint);
        //上横线
        path.moveTo(centerX - 30, cropRect.top + lineWidth / 2f);
        path.lineTo(centerX + 30, cropRect.top + lineWidth / 2f);
        canvas.drawPath(path, cornerPaint);

        // 右上角
        path.moveTo(cropRect.right - cornerLength - lineWidth / 2f, cropRect.top + lineWidth / 2f);
        path.lineTo(cropRect.right - lineWidth / 2f, cropRect.top + lineWidth / 2f);
        path.lineTo(cropRect.right - lineWidth / 2f, cropRect.top + cornerLength + lineWidth / 2f);
        canvas.drawPath(path, cornerPaint);
        //右竖线
        path.moveTo(cropRect.right - lineWidth / 2f, centerY - 30);
        path.lineTo(cropRect.right - lineWidth / 2f, centerY + 30);
        canvas.drawPath(path, cornerPaint);

        // 右下角
        path.moveTo(cropRect.right - lineWidth / 2f, cropRect.bottom - lineWidth / 2f - cornerLength);
        path.lineTo(cropRect.right - lineWidth / 2f, cropRect.bottom - lineWidth / 2f);
        path.lineTo(cropRect.right - lineWidth / 2f - cornerLength, cropRect.bottom - lineWidth / 2f);
        canvas.drawPath(path, cornerPaint);
        //下横线
        path.moveTo(centerX - 30, cropRect.bottom - lineWidth / 2f);
        path.lineTo(centerX + 30, cropRect.bottom - lineWidth / 2f);
        canvas.drawPath(path, cornerPaint);

        // 左下角
        path.moveTo(cropRect.left + lineWidth / 2f, cropRect.bottom - lineWidth / 2f - cornerLength);
        path.lineTo(cropRect.left + lineWidth / 2f, cropRect.bottom - lineWidth / 2f);
        path.lineTo(cropRect.left + lineWidth / 2f + cornerLength, cropRect.bottom - lineWidth / 2f);
        canvas.drawPath(path, cornerPaint);
        //左竖线
        path.moveTo(cropRect.left + lineWidth / 2f, centerY - 30);
        path.lineTo(cropRect.left + lineWidth / 2f, centerY + 30);
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Shared by the outline and all four grid lines.
     */
    private Paint framePaint = new Paint(); // 裁剪框的边框
    private int padding = 0;//裁剪框与裁剪区域的内边距
    /**
     * Also the inset for corner and edge marks in onDraw.
     */
    private int lineWidth = 2;//线宽

    /**
     * Previous vector from the second finger to the first; its angle is the baseline for the next
     * rotation step.
     */
    private PointF fingerVector = new PointF();//手指同时触摸时，连接两个手指的向量

    /**
     * Set on each single-finger ACTION_DOWN and kept until the next one, so after release it still
     * names the last handle, which getAnchorOnScreen reads during fitRectToView.
     */
    private int touchHandle = -1;//当前拖动的控制点id，比如左上角

    /**
     * Read on every drag event and release, so changing it mid-gesture switches branches on the
     * next event.
     */
    private float fixedRatio = -1F;//固定宽高比，小于等于0时无效

    private Paint maskPaint = new Paint();   // 裁剪框区域外的蒙层画笔
    private boolean isTouchingHandle = false;

    //单指拖动控制点调整裁剪框或移动画面，双指缩放和旋转
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Result returned to the framework; true for a single-finger ACTION_DOWN, which makes
        // Android deliver the rest of that gesture to this view.
        boolean isInView = false;

        //如果同时触摸的点超过2，忽略掉
        if (event.getPointerCount() > 2) {
            // Gestures with three or more pointers are rejected outright, leaving all state as it
            // was.
            return false;
        }

        // A new one-pointer gesture always starts in single-finger mode, however the previous
        // pinch ended.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN
            && event.getPointerCount() == 1) {
            isTwoFingerTouch = false;
        }

        //同时触摸数量为2时。旋转和缩放操作。
        if (event.getPointerCount() == 2 &&
            !isTouchingHandle) {
            // This branch only runs while no handle is held; a second finger landing during a drag
            // falls through to the single-finger code, where its moves keep dragging with the
            // first pointer's position.
            isTwoFingerTouch = true;
            xLog.d("twoFingerTouch", "进入 twoFingerTouch");
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                // Vector from pointer 1 to pointer 0 at pinch start; its length and direction
                // become the baselines for the first MOVE.
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                lastDistance = Math.sqrt(x * x + y * y);//两指之间距离
                fingerVector.set(x, y);
            } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                // atan2 takes the x difference first, so angles are measured from the y axis; only
                // the difference of two such angles is reported. Example: vector (0, 100) then
                // (100, 100) gives 45 - 0 = 45 degrees, and distance 100 to 141.4 gives scale
                // 1.414.
                float rotate = (float) Math.toDegrees(Math.atan2(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
                currentDistance = Math.sqrt(x * x + y * y);
                float scale = (float) (currentDistance / lastDistance);
                rotate = rotate - (float) Math.toDegrees(Math.atan2(fingerVector.x, fingerVector.y));
                xLog.e(TAG + "_twoFingerTouch", TAG + " => " + scale + " - " + rotate);
                //将两手指的缩放尺寸以及旋转角度分发给外界
                if (listener != null) {
                    listener.onScaleRotate(scale, rotate);
                }
                // Baselines advance every MOVE, so the product of all scales and the sum of all
                // rotations give the totals for the whole pinch.
                lastDistance = currentDistance;
                fingerVector.set(x, y);
            } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP && listener != null) {
                // On ACTION_POINTER_UP, the listener receives the rect's current width and height along
                // with a scale value.
                float scale = getWidth() * 1F / (cropRect.right - cropRect.left);
                // Example: a 540-wide frame in a 1080-wide view gives scale 2 with size {540,
                // frame height}.
                float[] size = new float[2];
                size[0] = cropRect.right - cropRect.left;
                size[1] = cropRect.bottom - cropRect.top;
                listener.onScaleEnd(scale, size);
            }
            // Pinch events never reach the drag code below.
            return super.onTouchEvent(event);
        }
        //双指手势结束后重置状态
        if (isTwoFingerTouch) {
            // After a pinch the remaining finger's events are ignored and return false until the
            // final ACTION_UP resets the mode and the raw position.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                isTwoFingerTouch = false;
                lastRawX = 0;
                lastRawY = 0;
            }
        } else {
            // Unmasked action: a pointer-down or pointer-up lands in none of the checks below and
            // is only passed to super.
            int action = event.getAction();
            // Raw screen coordinates, so onMove deltas do not depend on where the view sits on
            // screen.
            float nextX = event.getRawX();
            float nextY = event.getRawY();
            xLog.e(">>>>>>>>", "rawX=" + nextX + " rawY=" + nextY + " left=" + cropRect.left + " bottom=" + cropRect.bottom + " top=" + cropRect.top + " right" +
                "=" +
                cropRect.right);
            if (action == MotionEvent.ACTION_DOWN) {
                // Hit testing runs once per gesture; the handle chosen here stays fixed for every
                // MOVE until the next DOWN.
                touchHandle = findHandleAt(event);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                isInView = true;
            } else {
                if (action == MotionEvent.ACTION_MOVE) {

                    // Drag edges use view coordinates, the same space as cropRect.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    xLog.e(">>>>>>>>-------", "x==" + x + " y= " + y + "rawX=" + nextX + " rawY=" + nextY + " left=" + cropRect.left + " bottom=" + cropRect.bottom +
                        " top=" + cropRect.top + " right=" + cropRect.right);
                    touchX = x;
                    touchY = y;
                    // For a handle, the edges opposite the dragged one are first rebuilt from the
                    // committed size and centring, then adjustCropByHandle moves the dragged ones,
                    // the listener sees the result, and clampRect orders and bounds it.
                    switch (touchHandle) {
                        case 1://左上角
                            // With padding 0 these are the right and bottom edges setCropSize
                            // produced. Example: a 1080-wide view with cropWidth 800 gives right =
                            // 1080 - 140 = 940.
                            cropRect.right = getWidth() - (getWidth() - cropWidth) / 2 - padding;
                            cropRect.bottom = getHeight() - (getHeight() - cropHeight) / 2 - padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;

                        case 2://左下角
                            // Bottom-left drags keep top and right, rebuilt here at their centred
                            // positions for cropHeight and cropWidth.
                            cropRect.top = (getHeight() - cropHeight) / 2 + padding;
                            cropRect.right = getWidth() - (getWidth() - cropWidth) / 2 - padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;
                        case 3:
                            //右上角
                            cropRect.left = (getWidth() - cropWidth) / 2 + padding;
                            cropRect.bottom = getHeight() - (getHeight() - cropHeight) / 2 - padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;
                        case 4:
                            //右下角
                            cropRect.left = (getWidth() - cropWidth) / 2 + padding;
                            cropRect.top = (getHeight() - cropHeight) / 2 + padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;

                        case 5:
                            //上边
                            cropRect.bottom = getHeight() - (getHeight() - cropHeight) / 2 - padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;
                        case 6:
                            //下边
                            cropRect.top = (getHeight() - cropHeight) / 2 + padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;
                        case 7:
                            //左边
                            cropRect.right = getWidth() - (getWidth() - cropWidth) / 2 - padding;
                            cropRect.bottom = getHeight() - (getHeight() - cropHeight) / 2 - padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;
                        case 8:
                            //右边
                            cropRect.left = (getWidth() - cropWidth) / 2 + padding;
                            cropRect.bottom = getHeight() - (getHeight() - cropHeight) / 2 - padding;
                            adjustCropByHandle(touchHandle, x, y);
                            if (listener != null) {
                                listener.onHandleDrag(touchHandle, x, y, cropRect, this);
                            }
                            clampRect();
                            break;
                    }
                    //拉伸handle其中一角或一边
                    if (touchHandle > 0) {
                        // Only handle drags redraw; content moves are left to the listener.
                        invalidate();
                    }

                    //未拖动控制点时，把移动距离分发给外界
                    else {
                        // lastRawX of 0 marks the first move after a reset, which only records the
                        // position.
                        if (listener != null && lastRawX != 0f) {
                            listener.onMove(lastRawX - nextX, lastRawY - nextY);
                        }
                        lastRawX = nextX;
                        lastRawY = nextY;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Release finalises the frame: ratio correction and refit as
                    // adjustRectOnRelease decides.
                    adjustRectOnRelease();
                }
                isInView = super.onTouchEvent(event);
            }
        }
        return isInView;
    }

    //获取触摸点所在的控制点，未命中时返回-1
    public int findHandleAt(MotionEvent event) {

        // Hit zones lie inside the frame: 100x100 squares at each corner, and bands 60 wide by 100
        // deep centred on each edge; as a side effect isTouchingHandle is set from them.
        float x = event.getX();
        float y = event.getY();

        int centerX = (cropRect.right - cropRect.left) / 2 + cropRect.left;
        int centerY = (cropRect.bottom - cropRect.top) / 2 + cropRect.top;

        //左上角
        boolean left_top_bool = x >= cropRect.left && x <= cropRect.left + 100
            && y >= cropRect.top && y <= cropRect.top + 100;
        //左下角
        boolean left_bottom_bool = x >= cropRect.left && x <= cropRect.left + 100
            && y >= cropRect.bottom - 100 && y <= cropRect.bottom;
        //右上角
        boolean right_top_bool = x >= cropRect.right - 100 && x <= cropRect.right
            && y >= cropRect.top && y <= cropRect.top + 100;
        //右下角
        boolean right_bottom_bool = x >= cropRect.right - 100 && x <= cropRect.right
            && y >= cropRect.bottom - 100 && y <= cropRect.bottom;

        //上边
        boolean top_bool = x >= centerX - 30 && x <= centerX + 30
            && y >= cropRect.top && y <= cropRect.top + 100;
        //下边
        boolean bottom_bool = x >= centerX - 30 && x <= centerX + 30
            && y >= cropRect.bottom - 100 && y <= cropRect.bottom;
        //左边
        boolean left_bool = x >= cropRect.left && x <= cropRect.left + 100
            && y >= centerY - 30 && y <= centerY + 30;
        //右边
        boolean right_bool = x >= cropRect.right - 100 && x <= cropRect.right
            && y >= centerY - 30 && y <= centerY + 30;

        isTouchingHandle = left_bottom_bool
            || left_top_bool
            || right_bottom_bool
            || right_top_bool
            || top_bool
            || bottom_bool
            || left_bool
            || right_bool;

        // On a frame under 200 pixels wide both bottom corner squares can contain the touch, and
        // the half it falls in picks the corner. Example: left 0, right 150, x 80 passes both
        // tests, halfWidth is 75, so handle 4.
        if (left_bottom_bool && right_bottom_bool) {
            int halfWidth = (cropRect.right - cropRect.left) / 2;
            if (x >= cropRect.left && x <= cropRect.left + halfWidth) {
                return 2;
            } else {
                return 4;
            }
        }

        if (left_top_bool && right_top_bool) {
            int halfWidth = (cropRect.right - cropRect.left) / 2;
            if (x >= cropRect.left && x <= cropRect.left + halfWidth) {
                return 1;
            } else {
                return 3;
            }
        }

        // Same split by height for a frame under 200 pixels tall.
        if (right_top_bool && right_bottom_bool) {
            int halfHeight = (cropRect.bottom - cropRect.top) / 2;
            if (y >= cropRect.top && y <= cropRect.top + halfHeight) {
                return 3;
            } else {
                return 4;
            }
        }

        if (left_top_bool && left_bottom_bool) {
            int halfHeight = (cropRect.bottom - cropRect.top) / 2;
            if (y >= cropRect.top && y <= cropRect.top + halfHeight) {
                return 1;
            } else {
                return 2;
            }
        }

        // Opposite edge bands only overlap when the frame is under 200 pixels across that
        // direction; the nearer half decides.
        if (top_bool && bottom_bool) {
            int halfHeight = (cropRect.bottom - cropRect.top) / 2;
            if (y >= cropRect.top && y <= cropRect.top + halfHeight) {
                return 5;
            } else {
                return 6;
            }
        }

        if (left_bool && right_bool) {
            int halfWidth = (cropRect.right - cropRect.left) / 2;
            if (x >= cropRect.left && x <= cropRect.left + halfWidth) {
                return 7;
            } else {
                return 8;
            }
        }

        // Corners are tested before edges, so where an edge band overlaps a corner square on a
        // small frame the corner wins.
        if (left_top_bool) {
            return 1;
        }
        if (left_bottom_bool) {
            return 2;
        }
        if (right_bottom_bool) {
            return 4;
        }
        if (right_top_bool) {
            return 3;
        }
        if (top_bool) {
            return 5;
        }
        if (bottom_bool) {
            return 6;
        }
        if (left_bool) {
            return 7;
        }
        if (right_bool) {
            return 8;
        }
        // No zone hit; onTouchEvent then treats moves as content moves.
        return -1;
    }

    //获取当前拖动控制点对应的锚点在屏幕上的坐标
    public Point getAnchorOnScreen() {

        // Screen position of the point a drag with the current handle keeps fixed: the opposite
        // corner for a corner handle, and a corner on the opposite side for an edge handle.
        Point pReturn = new Point();

        int[] location = new int[2];

        // getLocationOnScreen gives the view's top-left on screen, so adding rect coordinates
        // converts from view space.
        getLocationOnScreen(location);

        // Edge handles map to corners: top 5 to bottom-left, bottom 6 to top-left, left 7 to
        // bottom-right, right 8 to bottom-left, the same corners adjustRectOnRelease keeps for
        // each handle.
        if (touchHandle == 1) {
            pReturn.x = location[0] + cropRect.right;
            pReturn.y = location[1] + cropRect.bottom;
        } else if (touchHandle == 2) {
            pReturn.x = location[0] + cropRect.right;
            pReturn.y = location[1] + cropRect.top;
        } else if (touchHandle == 3) {
            pReturn.x = location[0] + cropRect.left;
            pReturn.y = location[1] + cropRect.bottom;
        } else if (touchHandle == 4) {
            pReturn.x = location[0] + cropRect.left;
            pReturn.y = location[1] + cropRect.top;
        } else if (touchHandle == 5) {
            pReturn.x = location[0] + cropRect.left;
            pReturn.y = location[1] + cropRect.bottom;
        } else if (touchHandle == 6) {
            pReturn.x = location[0] + cropRect.left;
            pReturn.y = location[1] + cropRect.top;
        } else if (touchHandle == 7) {
            pReturn.x = location[0] + cropRect.right;
            pReturn.y = location[1] + cropRect.bottom;
        } else if (touchHandle == 8) {
            pReturn.x = location[0] + cropRect.left;
            pReturn.y = location[1] + cropRect.bottom;
        }

        // With touchHandle -1 no branch runs and (0, 0) is returned.
        return pReturn;
    }

    // 设置裁剪框尺寸，并居中
    public void setCropSize(int width, int height) {
        // Centres the size with truncation. Example: a 1080x1920 view and 800x600 give left 140,
        // right 940, top 660, bottom 1260; before layout getWidth and getHeight are 0 and the
        // frame lands at negative coordinates.
        cropRect.left = (int) ((getWidth() - width) * 1F / 2F) + padding;
        cropRect.right = cropRect.left + width;
        cropRect.top = (int) ((getHeight() - height) * 1F / 2F) + padding;
        cropRect.bottom = cropRect.top + height;

        // These committed sizes are what later drags rebuild their fixed edges from.
        cropWidth = width;
        cropHeight = height;
        invalidate();
    }

    // 设置监听器
    public void setListener(CutListener listener) {
        // A null listener is allowed; every callback site checks for it.
        this.listener = listener;
    }

    // 根据拖动的控制点调整裁剪框，并限制最小尺寸；固定比例时按比例调整另一维度
    private void adjustCropByHandle(int handle, int x, int y) {
        // Each branch keeps at least 100 pixels in one direction; in fixed mode the other minimum
        // is derived from the ratio, such as (int)(100 / 1.5) = 66.
        int minWidth = 100, minHeight = 100;
        // Before any handle logic, top and left are floored at 0 and bottom at 100.
        if (cropRect.top < 0) {
            cropRect.top = 0;
        }
        if (cropRect.left < 0) {
            cropRect.left = 0;
        }
        if (cropRect.bottom < 100) {
            cropRect.bottom = 100;
        }

        // isWide picks which side carries the 100-pixel minimum: height for a wide committed size,
        // with the width minimum 100 * fixedRatio, and width for a tall one, with the height
        // minimum 100 / fixedRatio.
        boolean isWide = cropWidth >= cropHeight;
        //判读选中区域的状态
        switch (handle) {
            case 1: // 左上角
                if (fixedRatio > 0) {
                    int lastRight = cropRect.right;
                    int lastTop = cropRect.top;
                    int lastBottom = cropRect.bottom;
                    // The new left is derived from the height at entry, before top follows the
                    // finger, so the width matches the previous event's height and
                    // adjustRectOnRelease later restores the exact ratio. Example: ratio 2, right
                    // 900, top 100, bottom 500 give left 100; a finger at y 200 then makes the
                    // frame 800x300.
                    int lastLeft = lastRight - (int) ((lastBottom - lastTop) * 1F * fixedRatio);//左
                    if (isWide) {
                        if (lastBottom - lastTop < minHeight) {
                            cropRect.top = lastBottom - minHeight;
                        } else {
                            if (y > lastBottom - minHeight) {
                                y = lastBottom - minHeight;
                            }
                            cropRect.top = y;
                        }
                        cropRect.left = lastLeft;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (cropRect.right - lastLeft < minWidth2) {
                            cropRect.left = cropRect.right - minWidth2;
                        }
                    } else {
                        cropRect.left = lastLeft;
                        if (lastRight - lastLeft < minWidth) {
                            cropRect.left = lastRight - minWidth;
                        }
                        minHeight = (int) (minWidth / fixedRatio);
                        if (cropRect.bottom - cropRect.top < minHeight) {
                            cropRect.top = cropRect.bottom - minHeight;
                        } else {
                            if (y > cropRect.bottom - minHeight) {
                                y = cropRect.bottom - minHeight;
                            }
                            cropRect.top = y;
                        }
                    }
                }
                //正常拉伸
                else {
                    // Free mode: the dragged corner follows the finger, with the opposite edges
                    // held and each side at least 100 pixels.
                    cropRect.left = x;

                    if (cropRect.right - x < minWidth) {
                        cropRect.left = cropRect.right - minWidth;
                    }
                    // If the frame is already under 100 tall, this event only restores the minimum
                    // and ignores y; otherwise y is capped at bottom - 100, so bottom 500 and y
                    // 450 give top 400.
                    if (cropRect.bottom - cropRect.top < minHeight) {
                        cropRect.top = cropRect.bottom - minHeight;
                    } else {
                        if (y > cropRect.bottom - minHeight) {
                            y = cropRect.bottom - minHeight;
                        }
                        cropRect.top = y;
                    }
                }
                break;
            case 2: // 左下角
                if (fixedRatio > 0) {
                    int lastRight = cropRect.right;
                    int lastTop = cropRect.top;
                    int lastBottom = cropRect.bottom;
                    int lastLeft = lastRight - (int) ((lastBottom - lastTop) * 1F * fixedRatio);//左
                    if (isWide) {
                        if (lastBottom - lastTop < minHeight) {
                            cropRect.bottom = lastTop + minHeight;
                        } else {
                            if (y < lastTop + minHeight) {
                                y = lastTop + minHeight;
                            }
                            cropRect.bottom = y;
                        }

                        cropRect.left = lastLeft;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (cropRect.right - lastLeft < minWidth2) {
                            cropRect.left = cropRect.right - minWidth2;
                        }
                    } else {
                        cropRect.left = lastLeft;

                        if (lastRight - lastLeft < minWidth) {
                            cropRect.left = lastRight - minWidth;
                        }
                        minHeight = (int) (minWidth / fixedRatio);
                        if (cropRect.bottom - cropRect.top < minHeight) {
                            cropRect.bottom = cropRect.top + minHeight;
                        } else {
                            if (y < cropRect.top + minHeight) {
                                y = cropRect.top + minHeight;
                            }
                            cropRect.bottom = y;
                        }
                    }
                } else {
                    cropRect.left = x;

                    if (cropRect.right - x < minWidth) {
                        cropRect.left = cropRect.right - minWidth;
                    }
                    // Bottom follows the finger but never comes closer than 100 pixels below top.
                    if (cropRect.top + minHeight > y) {
                        cropRect.bottom = cropRect.top + minHeight;
                    } else {
                        cropRect.bottom = y;
                    }
                }
                break;
            case 3: // 右上角
                if (fixedRatio > 0) {
                    int lastLeft = cropRect.left;
                    int lastTop = cropRect.top;
                    int lastBottom = cropRect.bottom;
                    // Mirror of the top-left case, holding left and deriving right from the entry
                    // height.
                    int lastRight = lastLeft + (int) ((lastBottom - lastTop) * 1F * fixedRatio);//右
                    if (isWide) {
                        if (lastBottom - lastTop < minHeight) {
                            cropRect.top = lastBottom - minHeight;
                        } else {
                            if (y > lastBottom - minHeight) {
                                y = lastBottom - minHeight;
                            }
                            cropRect.top = y;
                        }
                        cropRect.right = lastRight;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (lastRight - cropRect.left < minWidth2) {
                            cropRect.right = cropRect.left + minWidth2;
                        }
                    } else {
                        cropRect.right = lastRight;
                        if (lastRight - lastLeft < minWidth) {
                            cropRect.right = lastLeft + minWidth;
                        }
                        minHeight = (int) (minWidth / fixedRatio);
                        if (cropRect.bottom - cropRect.top < minHeight) {
                            cropRect.top = cropRect.bottom - minHeight;
                        } else {
                            if (y > cropRect.bottom - minHeight) {
                                y = cropRect.bottom - minHeight;
                            }
                            cropRect.top = y;
                        }
                    }
                } else {
                    cropRect.right = x;
                    if (x - cropRect.left < minWidth) {
                        cropRect.right = cropRect.left + minWidth;
                    }
                    if (cropRect.bottom - cropRect.top < minHeight) {
                        cropRect.top = cropRect.bottom - minHeight;
                    } else {
                        if (y > cropRect.bottom - minHeight) {
                            y = cropRect.bottom - minHeight;
                        }
                        cropRect.top = y;
                    }
                }
                break;
            case 4: // 右下角
                if (fixedRatio > 0) {
                    int lastLeft = cropRect.left;
                    int lastTop = cropRect.top;
                    int lastBottom = cropRect.bottom;
                    int lastRight = lastLeft + (int) ((lastBottom - lastTop) * 1F * fixedRatio);//右
                    if (isWide) {
                        if (lastBottom - lastTop < minHeight) {
                            cropRect.bottom = lastTop + minHeight;
                        } else {
                            if (y < lastTop + minHeight) {
                                y = lastTop + minHeight;
                            }
                            cropRect.bottom = y;
                        }
                        cropRect.right = lastRight;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (lastRight - cropRect.left < minWidth2) {
                            cropRect.right = cropRect.left + minWidth2;
                        }
                    } else {
                        cropRect.right = lastRight;
                        if (lastRight - lastLeft < minWidth) {
                            cropRect.right = lastLeft + minWidth;
                        }
                        minHeight = (int) (minWidth / fixedRatio);
                        if (cropRect.bottom - cropRect.top < minHeight) {
                            cropRect.bottom = cropRect.top + minHeight;
                        } else {
                            if (y < cropRect.top + minHeight) {
                                y = cropRect.top + minHeight;
                            }
                            cropRect.bottom = y;
                        }
                    }
                } else {
                    cropRect.right = x;

                    if (x - cropRect.left < minWidth) {
                        cropRect.right = cropRect.left + minWidth;
                    }

                    if (cropRect.top + minHeight > y) {
                        cropRect.bottom = cropRect.top + minHeight;
                    } else {
                        cropRect.bottom = y;
                    }
                }
                break;
            case 5:
                //上边
                if (fixedRatio > 0) {
                    int lastLeft = cropRect.left;
                    int lastTop = cropRect.top;
                    int lastBottom = cropRect.bottom;
                    // Dragging the top edge in fixed mode moves top with the finger and rebuilds
                    // right from the entry height, keeping left and bottom.
                    int lastRight = lastLeft + (int) ((lastBottom - lastTop) * 1F * fixedRatio);//右
                    if (isWide) {
                        if (lastBottom - lastTop < minHeight) {
                            cropRect.top = lastBottom - minHeight;
                        } else {
                            if (y > lastBottom - minHeight) {
                                y = lastBottom - minHeight;
                            }
                            cropRect.top = y;
                        }
                        cropRect.right = lastRight;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (lastRight - cropRect.left < minWidth2) {
                            cropRect.right = cropRect.left + minWidth2;
                        }
                    } else {
                        cropRect.right = lastRight;
                        if (lastRight - lastLeft < minWidth) {
                            cropRect.right = lastLeft + minWidth;
                        }
                        minHeight = (int) (minWidth / fixedRatio);
                        if (cropRect.bottom - cropRect.top < minHeight) {
                            cropRect.top = cropRect.bottom - minHeight;
                        } else {
                            if (y > cropRect.bottom - minHeight) {
                                y = cropRect.bottom - minHeight;
                            }
                            cropRect.top = y;
                        }
                    }
                } else {
                    // A free top-edge drag changes only top.
                    if (cropRect.bottom - cropRect.top < minHeight) {
                        cropRect.top = cropRect.bottom - minHeight;
                    } else {
                        if (y > cropRect.bottom - minHeight) {
                            y = cropRect.bottom - minHeight;
                        }
                        cropRect.top = y;
                    }
                }
                break;
            case 6:
                //下边
                if (fixedRatio > 0) {
                    int lastLeft = cropRect.left;
                    int lastTop = cropRect.top;
                    int lastBottom = cropRect.bottom;
                    // Bottom-edge drags move bottom and rebuild right, keeping left and top.
                    int lastRight = lastLeft + (int) ((lastBottom - lastTop) * 1F * fixedRatio);//右
                    if (isWide) {
                        if (lastBottom - lastTop < minHeight) {
                            cropRect.bottom = lastTop + minHeight;
                        } else {
                            // Equivalent to max(y, top + 100).
                            cropRect.bottom = y < lastTop + minHeight ? lastTop + minHeight : y;
                        }
                        cropRect.right = lastRight;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (lastRight - cropRect.left < minWidth2) {
                            cropRect.right = cropRect.left + minWidth2;
                        }
                    } else {
                        cropRect.right = lastRight;
                        if (lastRight - lastLeft < minWidth) {
                            cropRect.right = lastLeft + minWidth;
                        }
                        minHeight = (int) (minWidth / fixedRatio);
                        if (cropRect.bottom - cropRect.top < minHeight) {
                            cropRect.bottom = cropRect.top + minHeight;
                        } else {
                            cropRect.bottom = y < cropRect.top + minHeight ? cropRect.top + minHeight : y;
                        }
                    }
                } else {
                    // A free bottom-edge drag changes only bottom.
                    if (cropRect.top + minHeight > y) {
                        cropRect.bottom = cropRect.top + minHeight;
                    } else {
                        cropRect.bottom = y;
                    }
                }
                break;
            case 7:
                //左边
                if (fixedRatio > 0) {
                    int lastRight = cropRect.right;
                    int lastBottom = cropRect.bottom;
                    // For the left edge, the finger's horizontal distance to the fixed right edge
                    // sets the height.
                    int lastLeft = lastRight - (int) ((lastBottom - cropRect.top) * 1F * fixedRatio);//左
                    if (isWide) {
                        // Example: ratio 2, right 900 and x 300 give height 300, so top = bottom -
                        // 300, while left still comes from the entry height.
                        cropRect.top = lastBottom - (int) ((lastRight - x) / fixedRatio);//上
                        if (cropRect.top > lastBottom - minHeight) {
                            cropRect.top = lastBottom - minHeight;
                        }
                        cropRect.left = lastLeft;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (cropRect.right - lastLeft < minWidth2) {
                            cropRect.left = cropRect.right - minWidth2;
                        }
                    } else {
                        cropRect.left = lastLeft;

                        if (lastRight - lastLeft < minWidth) {
                            cropRect.left = lastRight - minWidth;
                        }
                        // The tall branch derives height the same way, and the cap keeps at least
                        // 100 pixels of height.
                        minHeight = (int) ((cropRect.right - x) / fixedRatio);
                        cropRect.top = cropRect.bottom - minHeight;
                        if (cropRect.top > cropRect.bottom - 100) {
                            cropRect.top = cropRect.bottom - 100;
                        }
                    }
                } else {
                    // A free left-edge drag changes only left.
                    cropRect.left = x;

                    if (cropRect.right - x < minWidth) {
                        cropRect.left = cropRect.right - minWidth;
                    }
                }
                break;
            case 8:
                //右边
                if (fixedRatio > 0) {
                    int lastLeft = cropRect.left;
                    int lastBottom = cropRect.bottom;
                    // Right edge rebuilt from the entry height, anchored at left.
                    int lastRight = (int) ((lastBottom - cropRect.top) * 1F * fixedRatio) + lastLeft;//右
                    if (isWide) {
                        // Height is the finger's distance from left divided by the ratio, with
                        // bottom held.
                        cropRect.top = lastBottom - (int) ((x - lastLeft) / fixedRatio);//上
                        if (cropRect.top > lastBottom - minHeight) {
                            cropRect.top = lastBottom - minHeight;
                        }
                        cropRect.right = lastRight;
                        int minWidth2 = (int) (minHeight * fixedRatio);
                        if (lastRight - cropRect.left < minWidth2) {
                            cropRect.right = cropRect.left + minWidth2;
                        }
                    } else {
                        cropRect.right = lastRight;
                        if (lastRight - lastLeft < minWidth) {
                            cropRect.right = lastLeft + minWidth;
                        }
                        minHeight = (int) ((x - cropRect.left) / fixedRatio);
                        cropRect.top = cropRect.bottom - minHeight;
                        if (cropRect.top > cropRect.bottom - 100) {
                            cropRect.top = cropRect.bottom - 100;
                        }
                    }
                } else {
                    // A free right-edge drag changes only right.
                    cropRect.right = x;

                    if (x - cropRect.left < minWidth) {
                        cropRect.right = cropRect.left + minWidth;
                    }

                }
                break;
        }
    }

}
