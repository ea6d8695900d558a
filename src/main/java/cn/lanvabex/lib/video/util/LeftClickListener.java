package cn.lanvabex.lib.video.util;

import android.view.View;

/**
 * The left (negative) button of a CommonDialog: closes it and tells its listener.
 */
class LeftClickListener implements View.OnClickListener {
    private final CommonDialog dialog;

    LeftClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener instanceof DialogCallbackImpl.ClickAdapter) {
            ((DialogCallbackImpl.ClickAdapter) dialog.listener).target.onNegativeClick(v);
        }
    }
}
