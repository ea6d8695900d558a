/*
 * Holds one ConfirmDialog and dismisses it on any click of the view it is set on, with no other
 * effect.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

/**
 * 点击后关闭对话框。
 */
final class DialogCancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DialogCancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
