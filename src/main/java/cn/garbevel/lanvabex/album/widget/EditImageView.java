/*
 * Image view whose drawing cannot crash the app: a frame that throws is skipped.
 */
package cn.garbevel.lanvabex.album.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class EditImageView extends ImageView {
    public EditImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 绘制时出现的异常直接忽略

    @Override
    protected final void onDraw(Canvas canvas) {
        // Only Exception subclasses are caught; Errors such as OutOfMemoryError still propagate,
        // and the frame stays partly drawn.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }
}
