// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.internal.InternalClassics (not
// served), the base of the classic header and footer, with the members the app uses: mSpinnerStyle
// (the 2.x kernel's field), mTitleText, mArrowView, mProgressView and their drawables, mFinishDuration;
// setPrimaryColor (background), setAccentColor (text colour), onFinish and onStateChanged in the 1.x
// types. It is a served 2.x SimpleComponent, so the 2.x kernel drives it.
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
import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class InternalClassics<T extends InternalClassics> extends SimpleComponent {
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected ArrowDrawable mArrowDrawable;
    protected ProgressDrawable mProgressDrawable;
    protected int mFinishDuration = 500;

    /**
     * Only the title text is built here, so mArrowView and mProgressView stay null unless a
     * subclass sets them; the library's classic base creates its arrow and progress image views
     * itself.
     */
    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpinnerStyle = SpinnerStyle.Translate;
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setPrimaryColor(colors[0]);
        if (colors.length > 1) setAccentColor(colors[1]);
    }

    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return (T) this;
    }

    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        if (mArrowDrawable != null) mArrowDrawable.setColor(color);
        if (mProgressDrawable != null) mProgressDrawable.setColor(color);
        return (T) this;
    }

    public int onFinish(RefreshLayout layout, boolean success) {
        if (mProgressView != null) mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }

    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        return onFinish((RefreshLayout) layout, success);
    }

    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                               com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                               com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged((RefreshLayout) layout, RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
    }
}
