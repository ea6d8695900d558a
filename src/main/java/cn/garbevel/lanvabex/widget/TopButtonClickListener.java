package cn.garbevel.lanvabex.widget;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

final class TopButtonClickListener extends DebouncingClickListener {
    final CommentOptionWidget widget;

    TopButtonClickListener(CommentOptionWidget widget) {
        this.widget = widget;
    }

    @Override
    public void doClick(View view) {
        widget.onItemClick(view);
    }
}
