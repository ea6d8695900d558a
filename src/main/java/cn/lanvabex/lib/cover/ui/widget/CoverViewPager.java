/*
 * Extends ViewPager with a switch that, when off, makes the pager neither intercept nor handle
 * touches, so swipes cannot change pages; it starts on.
 */
package cn.lanvabex.lib.cover.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CoverViewPager extends ViewPager {

    private boolean enabled = true;

    public CoverViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // While off, returning false lets child views or parents receive the touches instead.
        if (!enabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
