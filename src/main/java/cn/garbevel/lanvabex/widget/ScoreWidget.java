/*
 * Adds nothing to LinearLayout; only the attribute constructor exists, so it is built by layout
 * inflation.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScoreWidget extends LinearLayout {

    public ScoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
