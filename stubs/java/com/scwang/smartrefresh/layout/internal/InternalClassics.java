// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.internal.InternalClassics (not
// served), the base of the classic header and footer, with the short member names the app uses:
// b spinner style, d title, e arrow, f progress, h/i their drawables, m finish delay; a(int...) primary
// colours, a(int) background, b(int) text colour, a(layout, success) on finish, a(layout, old, new) on
// state change. It is a served 2.x SimpleComponent, so the 2.x kernel drives it.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;


import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b_2;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class InternalClassics<T extends InternalClassics> extends SimpleComponent {
    protected b_2 b = b_2.i[0];
    protected TextView d;
    protected ImageView e;
    protected ImageView f;
    protected a h;
    protected c_2 i;
    protected int m = 500;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        d = new TextView(context);
        d.setTextColor(0xff666666);
        d.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(d, lp);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    public void a(int... colors) {
        if (colors.length > 0) a(colors[0]);
        if (colors.length > 1) b(colors[1]);
    }

    public T a(int color) {
        setBackgroundColor(color);
        return (T) this;
    }

    public T b(int color) {
        d.setTextColor(color);
        if (h != null) h.a(color);
        if (i != null) i.a(color);
        return (T) this;
    }

    public int a(RefreshLayout layout, boolean success) {
        if (f != null) f.setVisibility(GONE);
        return m;
    }

    public void a(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
        a(colors);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.values[b.a];
    }

    @Override
    public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        return a((RefreshLayout) layout, success);
    }

    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        a((RefreshLayout) layout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return this instanceof com.scwang.smartrefresh.layout.c.b_2 && ((com.scwang.smartrefresh.layout.c.b_2) this).a(noMoreData);
    }
}
