// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.internal.ProgressDrawable (not
// served): a three-quarter ring in the colour setColor(int) sets.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.RectF;

public class ProgressDrawable extends PaintDrawable {
    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(new RectF(getBounds()), 0, 270, false, paint);
    }
}
