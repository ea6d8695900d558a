// Stand-in for SmartRefreshLayout 1.x's progress drawable under the short name one build gave it (not
// served): a three-quarter ring in the colour a(int) sets.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.RectF;

public class c_2 extends a {
    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(new RectF(getBounds()), 0, 270, false, paint);
    }
}
