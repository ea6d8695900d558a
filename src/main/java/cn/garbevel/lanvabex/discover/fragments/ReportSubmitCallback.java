/*
 * Receives the answer to the report sent by ReportEditFragment, and dismisses the loading dialog
 * in every case. A success answer moves the host ReportActivity to the result page. A rejected
 * answer or a network failure only shows a toast, so the edit page stays open and the user can
 * send again.
 */
package cn.garbevel.lanvabex.discover.fragments;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.activity.ReportActivity;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

/**
 * 举报结果回调
 */

final class ReportSubmitCallback implements NetCallback {
    final ReportEditFragment fragment;

    ReportSubmitCallback(ReportEditFragment reportEditFragment) {
        fragment = reportEditFragment;
    }

    @Override
    public final void onSuccess(Object value) {
        NetResultBase bean = (NetResultBase) value;
        ToastProgressDialog.dismissInstance();
        if (bean.isSuccess()) {

            ((ReportActivity) fragment.host).showResultFragment();
        } else {
            ToastUtils2.showShortToast("发送失败，请重试");
        }
    }

    @Override
    public final void onFailure(HttpTask task, ErrorMessage message) {
        ToastProgressDialog.dismissInstance();
        xLog.v("ReportEditFragment",message.toString());
        ToastUtils2.showShortToast("发送异常，请重试");
    }
}
