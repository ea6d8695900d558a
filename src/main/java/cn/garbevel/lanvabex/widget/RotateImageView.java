/*
 * Image view whose content is rotated by rotation degrees about its centre before the normal image
 * drawing runs. The field starts at 0, which draws the image unrotated.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.garbevel.common.xlog.xLog;

public class RotateImageView extends AppCompatImageView {

    private int rotation = 0;

    public RotateImageView(Context context) {
        this(context,null);
    }

    public RotateImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textTop = getTop();
        int textLeft = getLeft();
        int textRight = getRight();
        int textBottom = getBottom();

        // getRight minus getLeft is the width, so the pivot is the centre in the view's own
        // coordinates, not in the parent's.
        float mPx = (textRight - textLeft) / 2f;
        float mPy = (textBottom - textTop) / 2f;

        // save and restore bracket the rotation so it does not carry over to later drawing.
        // restore still runs when drawing throws, because the catch only logs.
        canvas.save();
        try {
            canvas.rotate(rotation,mPx,mPy);
            super.onDraw(canvas);
        }
        catch (Exception e) {
            xLog.e("RotateImageView",e.toString());
        }
        canvas.restore();
    }
}
