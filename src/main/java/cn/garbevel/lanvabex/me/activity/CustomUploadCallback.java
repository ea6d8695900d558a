/*
 * Receives the result of an image upload from the customer-service chat and, on success, appends
 * the uploaded image as a new message on that screen. Either outcome dismisses the shared progress
 * dialog, and a failure stops there. The callback writes straight into the activity's messages
 * list, adapter and RecyclerView, so all three must already be set up when it fires.
 */
package cn.garbevel.lanvabex.me.activity;

import android.text.TextUtils;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import cn.garbevel.lanvabex.me.bean.CustomUploadBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class CustomUploadCallback implements NetCallback {
    final CustomServiceActivity activity;

    CustomUploadCallback(CustomServiceActivity customServiceActivity) {
        this.activity = customServiceActivity;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        ToastProgressDialog.dismissInstance();
    }

    @Override
    public final void onSuccess(Object result) {
        CustomUploadBean customUploadBean2 = (CustomUploadBean) result;
        ToastProgressDialog.dismissInstance();
        // A message is added only for a successful response whose data holds a non-empty URL; any
        // other response leaves the list unchanged.
        if (customUploadBean2.isSuccess() && customUploadBean2.getData() != null && !TextUtils.isEmpty(customUploadBean2.getData().getUrl())) {
            CustomMessage.Message message = new CustomMessage.Message();
            message.setU(2);
            // Type 2 is the case CustomMeViewBinder renders as an image instead of text.
            message.setType(2);
            message.setUrl(customUploadBean2.getData().getUrl());
            this.activity.messages.add(message);
            CustomServiceActivity customServiceActivity = this.activity;
            // The new item sits at index size - 1, so the same index is used to notify and to
            // scroll. For example, after a fourth message is added, both use index 3.
            customServiceActivity.adapter.notifyItemInserted(customServiceActivity.messages.size() - 1);
            CustomServiceActivity customServiceActivity2 = this.activity;
            customServiceActivity2.mRecyclerView.scrollToPosition(customServiceActivity2.messages.size() - 1);
        }
    }
}
