/*
 * A ViewPager whose touch handlers catch IllegalArgumentException from the parent, print it and
 * return false, which reports the event as unhandled. While the locked flag is set, both handlers
 * return false without calling the parent.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class EnhancedViewPager extends ViewPager {
    private boolean locked = false;

    public EnhancedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void unlock(boolean unlock) {
        this.locked = false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from interception leaves the gesture to child views.
        try {
            if (locked)
                return false;
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager does not consume the event.
        try {
            if (locked)
                return false;
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
