package cn.garbevel.lanvabex.activity;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the assistant message screen's navigation bar; it closes the screen.
 */
public final class NavigationClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) target).finish();
    }
}
