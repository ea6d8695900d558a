/*
 * Forwards clicks on the comment option dialog's second button to CommentOptionWidget.onItemClick,
 * and DebouncingOnClickListener drops repeat clicks that come in quick succession.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SecondButtonClickListener extends DebouncingOnClickListener {
    final CommentOptionWidget widget;

    SecondButtonClickListener(CommentOptionWidget widget) {
        this.widget = widget;
    }

    @Override
    public void doClick(View view) {
        widget.onItemClick(view);
    }
}
