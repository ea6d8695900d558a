package cn.garbevel.lanvabex.widget;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

final class CancelButtonClickListener extends DebouncingClickListener {
    final CommentOptionWidget widget;

    CancelButtonClickListener(CommentOptionWidget widget) {
        this.widget = widget;
    }

    @Override
    public void doClick(View view) {
        widget.onItemClick(view);
    }
}
