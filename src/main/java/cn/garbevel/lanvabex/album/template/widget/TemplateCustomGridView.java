/*
 * A GridView that measures itself tall enough for all of its rows instead of being limited by the
 * height its parent offers.
 */
package cn.garbevel.lanvabex.album.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TemplateCustomGridView extends GridView {


    public TemplateCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits, so
     * the size has to fit in the lower 30.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //不处理 heightMeasureSpec，以使用大的高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
