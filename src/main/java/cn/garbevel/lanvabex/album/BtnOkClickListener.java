package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced bridge from the OK button to ClipImageActivity.onClick, which branches on R.id.bt_ok.
 */
final class BtnOkClickListener extends DebouncingClickListener {
    final ClipImageActivity activity;

    BtnOkClickListener(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override // butterknife.internal.DebouncingClickListener
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
