package clicks;

import android.view.View;

import app.template.settings.TemplateSettingDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * Kind 8, the tick of the template settings sheet, closes it (its dismiss listener saves the
 * settings); kind 9, the left button of a NavigationBar, hands the click to the bar's left
 * listener.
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
        if (kind == 8) {
            ((TemplateSettingDialog) target).dismiss();
        } else {
            NavigationBar.dispatchLeftClick((NavigationBar) target, view);
        }
    }
}
