/*
 * Debounced listener on the iv_back icon. It passes the click to ClipImageActivity.onClick, which
 * tells buttons apart by view id.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final ClipImageActivity activity;

    BackClickListener(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
