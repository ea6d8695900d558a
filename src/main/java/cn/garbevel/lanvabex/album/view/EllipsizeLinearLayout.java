/*
 * A horizontal LinearLayout that shrinks its one ellipsizing TextView so that the row fits its
 * exact width, instead of letting that text push later children out. It first measures every
 * visible child with the text uncapped. If the total width including margins exceeds the available
 * width, it lowers that TextView's max width by the overflow and then lets the normal measure run.
 * No cap is applied if any child has a weight, if there are two or more ellipsizing TextViews, or
 * if none is found.
 */
package cn.garbevel.lanvabex.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可省略模式的 LinearLayout，横向模式下，会把为设置权重的，且有省略模式的 子 view 的个性最大宽度，
 * 避免 文字与其他控件重叠。
 */
public class EllipsizeLinearLayout extends LinearLayout {

    public EllipsizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            boolean requiresFix = false;
            // 为 true 时不做修复；只有 没有权重 并且 有省略模式 时才修复；
            // 也就是 不会自己填充掉剩余空间，也不会因为过长截断文字
            TextView textViewToFix = null;
            final int numOfChildren = getChildCount();
            int totalWidth = 0;
            for (int i = 0; i < numOfChildren && !requiresFix; ++i) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE)
                    continue;
                // 查找需要修复的view
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    if (tv.getEllipsize() != null) {
                        if (textViewToFix == null) {
                            // The cap from the previous measure is cleared first, so the text is
                            // measured at its full width and the overflow is computed fresh each
                            // time.
                            tv.setMaxWidth(Integer.MAX_VALUE);
                            textViewToFix = tv;
                        } else {
                            // A second ellipsizing TextView makes the target ambiguous, so the
                            // loop stops and no cap is set.
                            requiresFix = true;
                        }
                    }
                }

                LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                // 是否设置权重
                requiresFix |= (lp.weight > 0.0f);
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // 加上Margin
                totalWidth += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            // 如果没有需要修复的view，那么不需要修复
            requiresFix |= (textViewToFix == null || totalWidth == 0);
            // Available width for children is the exact width minus horizontal padding.
            final int layoutWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (!requiresFix && totalWidth > layoutWidth) {
                // For example, a layout width of 600, a total width of 700 and text measured at
                // 300 give a cap of 300 − 100 = 200. An overflow larger than the text clamps the
                // cap to 0.
                int newMaxWidth = textViewToFix.getMeasuredWidth() - (totalWidth - layoutWidth);
                textViewToFix.setMaxWidth(newMaxWidth >= 0 ? newMaxWidth : 0);
            }
        }

        // The real measurement runs here with the new max width, so the TextView ellipsizes within
        // the space left.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
