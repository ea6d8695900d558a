/*
 * An abstract RelativeLayout that keeps the Context for subclasses; only the AttributeSet
 * constructor stores it, and the one-argument constructor leaves it null.
 */
package cn.lanvabex.lib.voice.view;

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
