/*
 * Click handler that dismisses ProductSubmitFragment's progressDialog and then shows a short toast
 * saying the submission was cancelled and can be made again later.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import cn.garbevel.common.widget.ToastUtils2;

/**
 * 取消提交：关闭进度对话框并提示用户。
 */
final class CancelSubmitClickListener implements android.view.View.OnClickListener {
    final ProductSubmitFragment fragment;

    CancelSubmitClickListener(ProductSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.progressDialog.dismiss();
        ToastUtils2.showShortToast("已取消提交，稍后你可再次提交制作");
    }
}
