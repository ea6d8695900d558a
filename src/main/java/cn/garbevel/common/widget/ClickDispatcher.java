package cn.garbevel.common.widget;

import android.view.View;

import cn.garbevel.lanvabex.activity.ActDetailActivity;

/**
 * A tap handled by the screen that kind names. Kind 1: the campaign screen hides its tip.
 */
public final class ClickDispatcher implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ActDetailActivity.hideActTips((ActDetailActivity) target);
        }
    }
}
