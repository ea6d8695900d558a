package cn.lanvabex.lib.widget.floatingwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The bar that shows how far an album's render has got, 0 to 100.
 */
public class MyProgressView extends ProgressBar {

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
