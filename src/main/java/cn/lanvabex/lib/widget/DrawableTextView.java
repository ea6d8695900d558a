package cn.lanvabex.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the widget library's DrawableTextView: a text view whose compound drawables
 * (start, top, end, bottom) are set with their own widths and heights in px.
 */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A slot whose drawable is null stays empty; a size of 0 keeps the drawable's own. */
    public void setDrawables(Drawable[] drawables, int[] widths, int[] heights) {
        for (int i = 0; i < 4; i++) {
            Drawable d = drawables[i];
            if (d != null) {
                d.setBounds(0, 0, widths[i] > 0 ? widths[i] : d.getIntrinsicWidth(),
                        heights[i] > 0 ? heights[i] : d.getIntrinsicHeight());
            }
        }
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
