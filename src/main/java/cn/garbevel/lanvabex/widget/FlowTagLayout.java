/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures each child, stores its rectangle in the reused childRects
 * array and sizes the group to the rows used. onLayout then places each child at its stored
 * rectangle, so it depends on onMeasure having run for the current children. Spacing before and
 * between items and above and below each item comes from XML attributes.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.garbevel.lanvabex.R;
import util.DensityUtil;

import java.util.Arrays;

public class FlowTagLayout extends ViewGroup {

    //子views的摆放信息
    private Rect[] childRects;

    //水平边距
    private int itemSpacing;

    //竖直边距
    private int topMargin;

    //每个子view前的水平偏移
    private int lineStartSpacing;

    private int bottomMargin;
    private Context context;

    private int textColor = Color.parseColor("");
    private float textSize = DensityUtil.dp2px(16);

    public FlowTagLayout(final Context context) {
        super(context);
        this.context = context;
    }

    public FlowTagLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public FlowTagLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(final AttributeSet attrs) {
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FlowTagLayout);
        // Spacings are read by styleable index, each defaulting to 0 px.
        lineStartSpacing = (int) arr.getDimension(3, 0);
        itemSpacing = (int) arr.getDimension(5, 0);
        topMargin = (int) arr.getDimension(9, 0);
        bottomMargin = (int) arr.getDimension(1, 0);

        final float textPaddingHorizontal = arr.getDimension(4, 0);
        final float textPaddingVertical = arr.getDimension(6, 0);
        final float textPaddingRight = arr.getDimension(10, 0);
        final float textPaddingLeft = arr.getDimension(2, 0);
        final int textDrawable = arr.getResourceId(0, -1);
        final int color = arr.getColor(7, textColor);
        final float size = arr.getDimension(8, textSize);

        arr.recycle();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params get MarginLayoutParams, which measureChildWithMargins
        // and the cast in onMeasure need.
        return new ViewGroup.MarginLayoutParams(
                new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            // Positions come from onMeasure in this group's own coordinates; the l, t, r and b
            // arguments aren't used.
            final Rect childRect = childRects[i];
            view.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = 0;
        int rowHeight = 0;

        // lineWidth is the x where the current row's next child may start; lineHeight is the top y
        // of the current row.
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();

        final int widthMax = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMax = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //子view的位置数组初始化
        final int childCount = getChildCount();
        // The array grows to the child count and is never shrunk, so Rect objects are reused
        // across passes.
        if (childRects == null) {
            childRects = new Rect[childCount];
        } else if (childRects.length < childCount) {
            childRects = Arrays.copyOf(childRects, childCount);
        }

        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            int left = lineWidth + lineStartSpacing;
            //一行中无法再摆放更多的元素了,则换行
            if (widthMode != MeasureSpec.UNSPECIFIED
                    && left + childView.getMeasuredWidth() + itemSpacing + getPaddingRight() > widthMax) {
                left = getPaddingLeft() + lineStartSpacing;
                // rowHeight still holds the previous child's slot height, so the new row starts
                // that far below.
                lineHeight += rowHeight;
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // Once any wrap happens, the group asks for the full available width.
                width = widthMax;
            }

            //获取hold住rect对象
            Rect childRect = childRects[i];
            if (childRect == null) {
                childRect = new Rect();
                childRects[i] = childRect;
            }

            // A child's slot is its height plus topMargin and bottomMargin; the rect leaves those
            // margins above and below the child.
            rowHeight = childView.getMeasuredHeight() + topMargin + bottomMargin;

            childRect.set(left, lineHeight + topMargin, left + childView.getMeasuredWidth(),
                    lineHeight + rowHeight - bottomMargin);

            // The next child starts after this one plus itemSpacing; lineStartSpacing is added
            // again when left is computed.
            lineWidth = left + childView.getMeasuredWidth() + itemSpacing;

        }

        // Without a wrap the width is the end of the single row, trailing itemSpacing included,
        // plus right padding.
        width = Math.max(width, lineWidth + getPaddingRight());
        // Adds the last row's slot and bottom padding; with no children only the vertical padding
        // remains.
        int height = lineHeight + rowHeight + getPaddingBottom();

        //调整确定父控件的宽高
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);
    }
}
