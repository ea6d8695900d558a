/*
 * A ViewPager whose swiping can be switched off by a layout attribute. When it is off, both
 * interception and its own touch handling return false, so drags reach the children and do not
 * change the page.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.lanvabex.lib.voice.R;

public class CustomViewPager extends ViewPager {
    private boolean slideEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attributes the attribute is not read and sliding stays enabled.
        if (context == null || attrs == null) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DevWidget);
        slideEnabled = typedArray.getBoolean(R.styleable.DevWidget_dev_slide, true);
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnabled) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnabled) return false;
        return super.onTouchEvent(ev);
    }
}
