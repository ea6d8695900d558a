/*
 * Handles the report-category request started by ReportListFragment.initData. In every case it
 * first closes the loading dialog. A successful answer with data appends the categories to the
 * fragment's items, and a network failure closes the whole screen.
 */
package cn.garbevel.lanvabex.discover.fragments;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.ReportCategoriesBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class ReportListCallback implements NetCallback {
    final ReportListFragment fragment;

    ReportListCallback(ReportListFragment reportListFragment) {
        fragment = reportListFragment;
    }

    @Override
    public final void onSuccess(Object value) {
        ReportCategoriesBean bean = (ReportCategoriesBean) value;
        ToastProgressDialog.dismissInstance();
        if (bean.isSuccess() && bean.getData() != null) {
            // Appends to the list already there and redraws it fully; a failed or empty answer
            // only shows a toast and leaves the screen open.
            fragment.items.addAll(bean.getData().getList());
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils2.showShortToast("数据为空,请重试");
        }
    }

    @Override
    public final void onFailure(HttpTask task, ErrorMessage message) {
        xLog.v("ReportListFragment","fetch reportlist error:"+message.toString());
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast("数据出错,请重试");
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
