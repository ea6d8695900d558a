/*
 * Turns the horizontal range seek bar into a vertical one by swapping the measured and reported
 * sizes and rotating the whole canvas before the base class draws. Touch coordinates are re-mapped
 * to match each rotation. Tick labels are given an opposite rotation so they cancel the canvas
 * turn. The direction attribute picks between a bar that grows upward (1) and one that grows
 * downward (any other value). The direction must stay in step across onDraw, the touch getters and
 * drawTickLabels, or drawing and touch input will disagree.
 */
package cn.garbevel.lanvabex.produce.widget.RangeSeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VerticalRangeSeekBar1 extends RangeSeekBar1 {

    /** 控制 seekbar 方向：1 为向上，2 为向下 */
    private int direction = 1;

    /** 刻度文字方向：1 时文字随控件旋转 */
    private int textDirection = 1;

    /** 缓存刻度文字的最大宽度，避免重复计算 */
    private int cachedTickWidth;

    /** * 控件方向取值 */

    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionDef {
    }

    /** * 刻度文本方向取值 */

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextDirectionDef {
    }

    /**
     * Style attributes are read before initSeekBars, so the thumbs are built after direction is
     * known; on any exception both fields keep their default of 1.
     */
    public VerticalRangeSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalRangeSeekBar);
            direction = a.getInt(R.styleable.VerticalRangeSeekBar_vrsb_direction, 1);
            textDirection = a.getInt(R.styleable.VerticalRangeSeekBar_vrsb_textDirection, 1);
            a.recycle();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        initSeekBars(attrs); // 这里实例化左右滑动的块
    }

    /**
     * The first thumb gets true and the second false; the second thumb is hidden when the seek bar
     * mode is 1.
     */
    protected void initSeekBars(AttributeSet attrs) {
        leftSeekBar = new RangeThumb(this, attrs, true);
        rightSeekBar = new RangeThumb(this, attrs, false);
        // 单滑块模式下不显示右侧滑块
        rightSeekBar.visible = getSeekBarMode() != 1;
    }

    /**
     * For direction 1 the x value is passed through unchanged; otherwise it is mirrored across the
     * view width, so with width 80 a touch at x=20 becomes 60.
     */
    @Override protected float getTouchPositionX(MotionEvent e) {
        if (direction == 1) {
            return e.getX();
        } else {
            return -e.getX() + getWidth();
        }
    }

    @Override protected void drawTickLabels(Canvas canvas, Paint paint) {
        if (getTickMarkTextArray() != null) {
            int len = getTickMarkTextArray().length;
            // Integer spacing between evenly placed labels, for example a progress width of 300
            // with 4 labels gives 100 per step.
            int spacePerTick = getProgressWidth() / (len - 1);
            for (int i = 0; i < len; i++) {
                String title = getTickMarkTextArray()[i].toString();
                if (!TextUtils.isEmpty(title)) {
                    paint.getTextBounds(title, 0, title.length(), tickMarkTextRect);
                    paint.setColor(getTickMarkTextColor());
                    float leftLimit;
                    if (getTickMarkMode() == 1) {
                        // 按序号等分排列
                        if (getTickMarkGravity() == 2) {
                            // Gravity 2 ends the text at the tick, gravity 1 centres it on the
                            // tick, and any other value starts the text at the tick; with step
                            // 100, left 20 and text width 30, label 2 starts at 190, 205 or 220.
                            leftLimit = i * spacePerTick + getProgressLeft() - tickMarkTextRect.width();
                        } else if (getTickMarkGravity() == 1) {
                            leftLimit = i * spacePerTick + getProgressLeft() - tickMarkTextRect.width() / 2f;
                        } else {
                            leftLimit = i * spacePerTick + getProgressLeft();
                        }
                    } else {
                        // 按刻度数值定位，选中区间内的文字换色
                        float txtTime = DurationFormatter.parseFloat(title);
                        SeekBarState[] mRangeModel = getRangeSeekBarState();
                        // The label is recoloured only in mode 2 and only when compareFloat
                        // reports its value as neither below the first state's value nor above the
                        // second's, so both ends of the range count as inside.
                        if ((DurationFormatter.compareFloat(txtTime, mRangeModel[0].value) != -1 &&
                                DurationFormatter.compareFloat(txtTime, mRangeModel[1].value) != 1)
                                && getSeekBarMode() == 2) {
                            paint.setColor(getTickMarkInRangeTextColor());
                        }
                        // Places the label centre at its value along the bar, for example min 0,
                        // max 100, width 400, left 20 and value 25 put the centre at 120.
                        leftLimit = (txtTime - getMinProgress()) * getProgressWidth()
                                / (getMaxProgress() - getMinProgress()) + getProgressLeft()
                                - tickMarkTextRect.width() / 2f;
                    }
                    int y;
                    if (getTickMarkLayoutGravity() == 0) {
                        // 文字在进度条上方
                        y = getProgressTop() - getTickMarkTextMargin();
                    } else {
                        y = getProgressBottom() + getTickMarkTextMargin() + tickMarkTextRect.height();
                    }

                    // The pivot is the centre of the text box; its baseline is y, so the centre
                    // sits half a text height above it.
                    int orientationDegree = 0;
                    float degreeMiddleX = leftLimit + tickMarkTextRect.width() / 2f;
                    float degreeMiddleY = y - tickMarkTextRect.height() / 2f;
                    // With textDirection 1 each label turns opposite to the canvas rotation in
                    // onDraw (+90 against -90, -90 against +90), so it reads upright on screen.
                    if (textDirection == 1) {
                        if (direction == 1) {
                            orientationDegree = 90;
                        } else if (direction == 2) {
                            orientationDegree = -90;
                        }
                    }
                    if (orientationDegree != 0) {
                        canvas.rotate(orientationDegree, degreeMiddleX, degreeMiddleY);
                    }
                    canvas.drawText(title, leftLimit, y, paint);
                    // Undo the label rotation right away so the next label and the base drawing
                    // are not turned as well.
                    if (orientationDegree != 0) {
                        canvas.rotate(-orientationDegree, degreeMiddleX, degreeMiddleY);
                    }
                }
            }
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        if (direction == 1) {
            // Rotate then translate maps a base point (x, y) to (y, height - x), so progress x = 0
            // lands at the bottom edge and grows upward.
            canvas.rotate(-90);
            canvas.translate(-getHeight(), 0);
        } else {
            // Here (x, y) maps to (width - y, x), so progress runs from the top edge downward.
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
        }
        super.onDraw(canvas);
    }

    /**
     * The measured width is the bar's thickness, because the base class lays out horizontally and
     * the canvas is turned; the height spec is passed through untouched.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;

        // Measure the width
        int measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (measureMode == MeasureSpec.EXACTLY) {
            width = measureWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        else if (measureMode == MeasureSpec.AT_MOST && getParent() instanceof ViewGroup
                && measureWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // The parent's measured height becomes the upper bound for this view's width.
            width = ((ViewGroup) getParent()).getMeasuredHeight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        }
        else {
            // With gravity 2 the width is the progress track height plus twice its top offset;
            // otherwise the raw height from the base class is used.
            int padding = getProgressTop() * 2 + getProgressHeight();

            if (getGravity() == 2) {
                width = padding;
            }
            else {
                width = (int) getRawHeight();
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The arguments are swapped so the base class sees the view's height as its length and its
        // width as its thickness.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override protected int getTickLabelSpace() {
        // Once a positive width is cached it is returned without measuring the labels again.
        if (cachedTickWidth > 0) {
            return getTickMarkTextMargin() + cachedTickWidth;
        }

        if (getTickMarkTextArray() != null && getTickMarkTextArray().length > 0) {
            int len = getTickMarkTextArray().length;

            // Finds the widest label by starting from the first and keeping any wider one; the
            // space returned is that width plus the text margin, or 0 when there are no labels.
            cachedTickWidth = DurationFormatter.measureText(String.valueOf(getTickMarkTextArray()[0]),
                    getTickMarkTextSize()).width();
            for (int i = 1; i < len; i++) {
                String text = String.valueOf(getTickMarkTextArray()[i]);
                Rect bounds = DurationFormatter.measureText(text, getTickMarkTextSize());
                int height = bounds.width();
                if (cachedTickWidth < height) {
                    cachedTickWidth = height;
                }
            }
            return getTickMarkTextMargin() + cachedTickWidth;
        }
        return 0;
    }

    public int getDirection() {
        return direction;
    }

    @Override protected float getTouchPositionY(MotionEvent e) {
        if (direction == 1) {
            // For direction 1 y is counted upward from the bottom edge, so with height 600 a touch
            // at y=100 becomes 500; direction 2 keeps the raw y.
            return getHeight() - e.getY();
        } else {
            return e.getY();
        }
    }
}
