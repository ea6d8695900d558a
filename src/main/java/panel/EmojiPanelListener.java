package panel;

import android.view.View;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * Taps handed on by the navigation bar (its help button) and by the comment input's emoji panel;
 * only the navigation bar's reach a handler.
 */
public final class EmojiPanelListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public EmojiPanelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof NavigationBar) {
            NavigationBar.dispatchHelpClick((NavigationBar) target, v);
        }
    }
}
