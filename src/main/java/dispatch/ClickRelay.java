package dispatch;

import android.view.View;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * The submit view of a NavigationBar (kind 12) hands the click to the bar's submit listener.
 */
public final class ClickRelay implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public ClickRelay(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        NavigationBar.dispatchSubmitClick((NavigationBar) target, view);
    }
}
