/*
 * Horizontal LinearLayout that, when its width is exact, caps the max width of its one ellipsizing
 * TextView so the row fits. onMeasure first measures every visible child with margins to get the
 * row's natural width. It then cuts the TextView's max width by the overflow before the normal
 * LinearLayout pass runs. The cut is skipped when there is no ellipsizing TextView, when there are
 * two, or when any measured child has a positive weight.
 */
package cn.garbevel.lanvabex.album.template.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLinearLayout extends LinearLayout {
    public EllipsizeLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * 横向且宽度固定时，压缩唯一一个带省略号的TextView的最大宽度，使所有子View能放下
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == HORIZONTAL && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            TextView ellipsizeView = null;
            int childCount = getChildCount();
            boolean skip = false;
            int totalWidth = 0;
            for (int index = 0; index < childCount && !skip; index++) {
                View child = getChildAt(index);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if (textView.getEllipsize() != null) {
                        if (ellipsizeView == null) {
                            // Clears any cap from an earlier pass, so this child is measured at
                            // its natural width. Otherwise the overflow would be taken from an
                            // already shrunk width and would shrink it again.
                            textView.setMaxWidth(Integer.MAX_VALUE);
                            ellipsizeView = textView;
                        } else {
                            // With a second ellipsizing TextView there is no single view to
                            // shrink. The loop stops here, and the children after it are not
                            // pre-measured.
                            skip = true;
                        }
                    }
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                // A weighted child takes leftover space in the real pass, so the summed widths
                // would not predict the layout.
                skip |= layoutParams.weight > 0.0F;
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                totalWidth += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            }
            // Nothing to shrink when no ellipsizing TextView was found, or when nothing was
            // measured.
            skip |= ellipsizeView == null || totalWidth == 0;
            int size = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (!skip && totalWidth > size) {
                // Example: exact width 300 with no padding, a 120 px child and a 250 px text,
                // total 370. The overflow is 70, so the text is capped at 180. If the overflow
                // exceeds the text's own width, the cap clamps to 0.
                int maxWidth = ellipsizeView.getMeasuredWidth() - (totalWidth - size);
                ellipsizeView.setMaxWidth(maxWidth >= 0 ? maxWidth : 0);
            }
        }
        // Runs last, so the real measure sees the new max width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public EllipsizeLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
