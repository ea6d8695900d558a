/*
 * Horizontal scroll view that forwards every scroll change, new and old x, to the scrollCallback
 * of the handler set through setScrollListener; with no listener or callback it scrolls normally.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import video.edit.core.base.listener.ScrollListener;

public class MYHorizontalScrollView extends HorizontalScrollView {
    public MYHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The listener must be a TimelineScrollHandler, or this cast throws
            // ClassCastException.
            TimelineScrollHandler handler = (TimelineScrollHandler) scrollListener;
            if (handler.host.scrollCallback != null) {
                handler.host.scrollCallback.onScroll(l, oldl);
            }
        }
    }

    public MYHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MYHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
