/*
 * Dismisses the InfoDialog it was built with whenever the view it listens to is clicked; nothing
 * else happens.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import cn.garbevel.common.widget.InfoDialog;

/**
 * 点击后关闭对话框。
 */
final class DialogHideClickListener implements View.OnClickListener {
    final InfoDialog dialog;

    DialogHideClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
