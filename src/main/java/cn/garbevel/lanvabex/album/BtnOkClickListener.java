/*
 * Debounced listener on the bt_ok button. It forwards to ClipImageActivity.onClick, which branches
 * on the view id and starts the save.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BtnOkClickListener extends DebouncingOnClickListener {
    final ClipImageActivity activity;

    BtnOkClickListener(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
