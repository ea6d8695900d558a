/*
 * Receives the result of the request sent during SettingsActivity logout and writes either the
 * response or the error to the verbose log under the SettingsActivity tag.
 */
package cn.garbevel.lanvabex.me.activity;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

// 退出登录请求的回调, 只记录日志
final class SettingsLogCallback implements NetCallback {
    @Override
    public final void onSuccess(Object o) {
        xLog.v("SettingsActivity", o + "");
    }

    @Override
    public final void onFailure(HttpTask task, ErrorMessage error) {
        xLog.v("SettingsActivity", error + "");
    }
}
