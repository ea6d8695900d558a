/*
 * Handles the confirm button of the live-id dialog. It accepts only digits and opens the
 * /live/viewer route with that id as a string and this debug screen as the source page. A failed
 * check and any exception from navigation both end in the same toast asking for digits only.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import cn.garbevel.common.widget.ToastUtils2;

import com.alibaba.android.arouter.launcher.ARouter;

final class LiveIdDialogClickListener implements DialogInterface.OnClickListener {
    final EditText text;

    LiveIdDialogClickListener(EditText editText) {
        this.text = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            String obj = this.text.getText().toString();
            // Empty text fails as well, since the pattern needs at least one digit.
            if (!obj.matches("[0-9]+")) {
                throw new NumberFormatException(obj);
            }
            ARouter.getInstance().getClass();
            ARouter.getInstance().build("/live/viewer").withString("liveid_key", obj).withString("from_page_key", "DebugConfigActivity").navigation();
        } catch (Exception unused) {
            ToastUtils2.showShortToast("请输入纯数字");
        }
    }
}
