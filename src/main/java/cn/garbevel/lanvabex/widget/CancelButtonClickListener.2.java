package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards clicks on the cancel button to SaveImageOptionWidget.onItemClick.
 */
final class CancelButtonClickListener extends g.b {
    final SaveImageOptionWidget widget;

    CancelButtonClickListener(SaveImageOptionWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void a(View view) {
        this.widget.onItemClick(view);
    }
}
