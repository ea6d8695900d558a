/*
 * Abstract RelativeLayout base that stores the Context, then runs the subclass hooks initViews and
 * initListeners in that order.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class EditView<T> extends RelativeLayout {
    protected Context context;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // These hooks run before any subclass constructor body, so they can rely only on context.
        initViews();
        initListeners();
    }

    protected void initListeners() {
    }

    protected abstract void initViews();
}
