/*
 * Handles the result of an app update check: both outcomes first dismiss the shared progress
 * dialog, then a failure shows a "check failed, try again later" toast.
 */
package cn.garbevel.lanvabex.me.activity;

import android.text.TextUtils;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.bean.AppUpdateBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class AppUpdateCallback implements RequestListener2 {
    AppUpdateCallback() {
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast("检测失败，请稍后重试");
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateBean appUpdateBean2 = (AppUpdateBean) result;
        ToastProgressDialog.dismissInstance();
        // An empty URL means there is nothing newer, so the user is told the app is already
        // current. A response with a URL, with success false or with null data shows nothing here.
        if (appUpdateBean2.isSuccess() && appUpdateBean2.getData() != null && TextUtils.isEmpty(appUpdateBean2.getData().getUrl())) {
            ToastUtils2.showShortToast("当前已是最新版");
        }
    }
}
