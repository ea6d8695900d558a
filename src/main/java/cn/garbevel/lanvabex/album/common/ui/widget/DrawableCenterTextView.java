/*
 * A text view that centers its left compound drawable and its text together as one block. Before
 * the normal draw, it measures the text width, adds the drawable's intrinsic width and the
 * drawable padding, and shifts the canvas right by half of the width that is left over.
 */
package cn.garbevel.lanvabex.album.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only index 0, the left drawable, triggers the shift; a view with only top or right
        // drawables is drawn unchanged.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Example: a view 300 px wide with text 100, drawable 24 and padding 8 gives a
                // body of 132 and a shift of 84 px. If the body is wider than the view, the shift
                // is negative.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        // The translation must come before super.onDraw so that both the text and the drawable are
        // drawn at the shifted offset.
        super.onDraw(canvas);
    }
}
