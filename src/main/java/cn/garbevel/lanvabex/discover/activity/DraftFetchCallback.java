/*
 * Handles the server draft fetch that PlayerDetailEditTask starts when no local draft exists.
 * Success with data runs a PlayerListDraftTask under the activity lifecycle. Otherwise the
 * progress toast is closed, the message is shown and an error is logged under the album id.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.rx2.RequestHelper;
import launcher.ActivityLauncher;

final class DraftFetchCallback implements RequestListener2 {
    final PlayerDetailEditTask parent;

    DraftFetchCallback(PlayerDetailEditTask task) {
        this.parent = task;
    }

    @Override
    public final void onSuccess(Object response) {
        FetchDraftData draftData = (FetchDraftData) response;
        if (draftData.isSuccess() && draftData.getData() != null) {
            // The lifecycle is reached two hops up, through the edit task's parent actions,
            // because this callback holds only the task.
            RequestHelper.subscribeEmitter(parent.parent.activity.getLifecycle(), new PlayerListDraftTask(this, draftData));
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
