package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards clicks on the second button to SaveImageOptionWidget.onItemClick.
 */
final class SecondButtonClickListener extends g.b {
    final SaveImageOptionWidget widget;

    SecondButtonClickListener(SaveImageOptionWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void a(View view) {
        this.widget.onItemClick(view);
    }
}
