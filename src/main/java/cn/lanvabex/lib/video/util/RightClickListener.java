package cn.lanvabex.lib.video.util;

import android.view.View;

/**
 * The right (positive) button of a CommonDialog: closes it and tells its listener.
 */
class RightClickListener implements View.OnClickListener {
    private final CommonDialog dialog;

    RightClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener instanceof DialogCallbackImpl.ClickAdapter) {
            ((DialogCallbackImpl.ClickAdapter) dialog.listener).target.onPositiveClick(v);
        }
    }
}
