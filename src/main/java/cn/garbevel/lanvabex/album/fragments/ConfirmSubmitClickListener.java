/*
 * Positive-button handler for the failed-upload ConfirmDialog built in ProductSubmitTask: it
 * dismisses that dialog, then calls submitAlbum on the task's fragment.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

/**
 * 关闭对话框并继续提交。
 */
final class ConfirmSubmitClickListener implements View.OnClickListener {
    final ProductSubmitTask parent;
    final ConfirmDialog dialog;

    ConfirmSubmitClickListener(ProductSubmitTask parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.fragment.submitAlbum();
    }
}
