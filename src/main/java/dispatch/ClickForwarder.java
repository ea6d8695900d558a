package dispatch;

import android.view.View;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * The right text of a NavigationBar (kind 7) hands the click to the bar's right listener.
 */
public final class ClickForwarder implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public ClickForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NavigationBar.dispatchRightClick((NavigationBar) target, view);
    }
}
