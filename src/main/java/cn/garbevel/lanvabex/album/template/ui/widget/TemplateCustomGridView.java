package cn.garbevel.lanvabex.album.template.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that reports the full height of its content instead of the height its parent offers.
 */
public class TemplateCustomGridView extends GridView {
    public TemplateCustomGridView(Context context) {
        super(context);
    }

    public TemplateCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateCustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Variable <tt>expandSpec</tt> is bit-mask for <tt>MeasureSpec</tt>.<br/>
     * <br/>
     * See <tt>
     * <a href="http://developer.android.com/reference/android/view/View.MeasureSpec.html"
     * >View.MeasureSpec</a></tt> in <tt>http://developer.android.com</tt> for
     * more informaiton.<br/>
     * A MeasureSpec encapsulates the layout requirements passed from parent to
     * child. Each MeasureSpec represents a requirement for either the width or
     * the height. A MeasureSpec is comprised of a size and a mode:<br/>
     * <br/>
     * UNSPECIFIED - This is used by a parent to determine the desired dimension
     * of a child view. For example, a LinearLayout may call measure() on its
     * child with the height set to UNSPECIFIED and a width of EXACTLY 240 to
     * find out how tall the child view wants to be given a width of 240 pixels.<br/>
     * <br/>
     * EXACTLY - This is used by the parent to impose an exact size on the child
     * view. The child view must use this size, and if it wants to be tall, it
     * can't be any taller than the size specified. <br/>
     * <br/>
     * AT_MOST - This is used by the parent to impose a maximum size on the
     * child. The child can be as small as it wants up to the size specified.
     */
    private static final int expandSpec = View.MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. AT_MOST with a very large size makes the grid
        // measure every row. The size is shifted right by 2 because MeasureSpec keeps the mode in
        // the top two bits, and Integer.MAX_VALUE would spill into them.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
