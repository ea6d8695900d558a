/*
 * Horizontal scroll view that reports each horizontal scroll change to the scroll listener of a
 * track view, reached through its ScrollDelegate.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import cn.lanvabex.lib.voice.listener.ScrollListener;

public class MYHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public MYHorizontalScrollView(Context context) {
        super(context);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public MYHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MYHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            // The listener must be a ScrollDelegate, or this cast throws ClassCastException;
            // vertical offsets are not passed on.
            ScrollDelegate scrollDelegate = (ScrollDelegate) scrollListener;
            if(scrollDelegate.trackView.scrollListener != null){
                // Passes the new and old horizontal offsets, and is skipped when the track view
                // has no listener.
                scrollDelegate.trackView.scrollListener.onScrolled(l,oldl);
            }
        }
    }
}
