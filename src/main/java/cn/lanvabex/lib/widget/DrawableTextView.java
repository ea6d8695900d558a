package cn.lanvabex.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables (start, top, end, bottom) are given with their own sizes in
 * pixels.
 */
public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(Drawable[] drawables, int[] widths, int[] heights) {
        for (int i = 0; i < 4; i++) {
            if (drawables[i] != null) {
                drawables[i].setBounds(0, 0, widths[i], heights[i]);
            }
        }
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
