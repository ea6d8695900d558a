/*
 * Network callback for an account logout request: success logs the response under the
 * AccountManagerActivity tag and shows a confirmation toast with a duration argument of 2000.
 */
package cn.garbevel.lanvabex.me.activity;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class AccountLogoutCallback implements NetCallback {
    AccountLogoutCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
        xLog.v("AccountManagerActivity", "" + obj);
        ToastUtils2.showToastWithDuration(2000, "成功注销！");
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        xLog.v("AccountManagerActivity", "" + errorMessage);
    }
}
