/*
 * Abstract RelativeLayout base that holds a Context for subclasses; only the two-argument
 * constructor stores it.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class EditControlView extends RelativeLayout {
    protected Context context;

    public EditControlView(Context context) {
        super(context);
    }

    public EditControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }
}
