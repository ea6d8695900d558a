/*
 * A ViewPager whose swiping can be switched off, from code through setSlidable or from XML through
 * a styleable attribute that defaults to true.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.garbevel.video.R;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }
    private boolean slidable = true;
    /**
     * Returns this so calls can be chained.
     */
    public CustomViewPager setSlidable(boolean slidable) {
        this.slidable = slidable;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While not slidable, returning false from both methods means the pager neither takes
        // touches from its children nor reacts to swipes.
        if (!slidable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null && attrs != null) {
            // Reads dev_slide from the DevWidget styleable, keeping true when it is absent, and
            // recycles the array afterwards.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DevWidget);
            slidable = ta.getBoolean(R.styleable.DevWidget_dev_slide, true);
            ta.recycle();
        }
    }
}
