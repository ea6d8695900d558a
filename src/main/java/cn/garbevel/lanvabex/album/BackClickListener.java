package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced bridge from the back icon to ClipImageActivity.onClick, which branches on
 * R.id.iv_back.
 */
final class BackClickListener extends DebouncingClickListener {
    final ClipImageActivity activity;

    BackClickListener(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override // butterknife.internal.DebouncingClickListener
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
