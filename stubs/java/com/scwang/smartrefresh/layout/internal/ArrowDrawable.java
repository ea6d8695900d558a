// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.internal.ArrowDrawable (not
// served): a downward arrow in the colour setColor(int) sets.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ArrowDrawable extends PaintDrawable {
    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawLine(r.centerX(), r.top, r.centerX(), r.bottom, paint);
        canvas.drawLine(r.left, r.centerY(), r.centerX(), r.bottom, paint);
        canvas.drawLine(r.right, r.centerY(), r.centerX(), r.bottom, paint);
    }
}
