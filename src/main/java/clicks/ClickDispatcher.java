package clicks;

import android.view.View;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * Written from its caller (the class was missing): the left button of a NavigationBar (kind 9)
 * hands the click to the bar's left listener.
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
        NavigationBar.dispatchLeftClick((NavigationBar) target, view);
    }
}
