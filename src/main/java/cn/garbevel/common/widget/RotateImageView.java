/*
 * An image view that draws between a canvas save and restore, around a pivot at half its width and
 * height. It logs, rather than throws, any exception raised while the image is drawn.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.garbevel.common.xlog.xLog;

public class RotateImageView extends AppCompatImageView {
    public RotateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int width;
        width = getTop();
        int height = getLeft();
        int bottom = getRight();
        int right = getBottom();
        // Half of getRight minus getLeft: with left 100 and right 400 this gives 150. py does the
        // same with getBottom and getTop.
        float px = (bottom - height) / 2f;
        float py = (right - width) / 2f;
        canvas.save();
        try {
            canvas.rotate(0, px, py);
            super.onDraw(canvas);
        } catch (Exception e) {
            xLog.e("RotateImageView", e.toString());
        }
        // Runs even after a failure, because the catch swallows it, so saves and restores stay
        // balanced for later drawing.
        canvas.restore();
    }
}
