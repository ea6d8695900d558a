/*
 * On a successful response with data, it hands the draft to a PlayerDetailDraftTask subscribed
 * under the activity's lifecycle; that task fills, saves and prepares the draft before the editor
 * opens. A failure flag, missing data or a request error closes the progress toast, shows the
 * message and logs an error under the album id.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.rx2.RequestHelper;
import launcher.ActivityLauncher;

/**
 * Receives the server draft fetch started by ProductLifecycleAction.
 */
final class DetailDraftFetchCallback implements RequestListener2 {
    final ProductLifecycleAction parent;

    DetailDraftFetchCallback(ProductLifecycleAction albumDraftEditTask) {
        this.parent = albumDraftEditTask;
    }

    @Override
    public final void onSuccess(Object response) {
        FetchDraftData draftData = (FetchDraftData) response;
        // Both checks must pass: a success flag with null data takes the error path, and so does
        // data with a failed flag.
        if (draftData.isSuccess() && draftData.getData() != null) {
            RequestHelper.subscribeEmitter(parent.activity.getLifecycle(), new PlayerDetailDraftTask(this, draftData));
        } else {
            ToastProgressDialog.dismissInstance();
            ToastUtils2.showShortToast(draftData.getMsg());
            ActivityLauncher.log(String.valueOf(parent.detail.getAlbum_id()), "error", String.format("修改影集---> 获取服务端数据方式,接口请求成功，但是数据异常: %s", draftData.getMsg()));
        }
    }

    @Override
    public final void onError(String errMsg) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(errMsg);
        ActivityLauncher.log(String.valueOf(parent.detail.getAlbum_id()), "error", String.format("修改影集---> 获取服务端数据方式,接口请求失败: %s", errMsg));
    }
}
