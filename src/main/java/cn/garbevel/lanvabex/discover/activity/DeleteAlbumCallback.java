/*
 * Completes an album delete started from PlayerListDetailActivity. On success it closes the
 * progress toast and the confirm dialog, turns off seamless play, broadcasts the album id on the
 * delete_album LiveEventBus channel and finishes the screen. On error it closes both dialogs,
 * keeps the screen open and shows the message.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class DeleteAlbumCallback implements RequestListener2 {
    final PlayerListDetailActivity activity;
    final ConfirmDialog loadingCallback;
    final PlayDetailBean.PlayerDetail detail;

    DeleteAlbumCallback(
            PlayerListDetailActivity playerListDetailActivity,
            ConfirmDialog loadingCallback,
            PlayDetailBean.PlayerDetail playerDetail) {
        this.activity = playerListDetailActivity;
        this.loadingCallback = loadingCallback;
        this.detail = playerDetail;
    }

    @Override
    public final void onSuccess(Object o) {
        BaseResultBean baseResultBean = (BaseResultBean) o;
        ToastProgressDialog.dismissInstance();
        // The progress toast is always dismissed first; the confirm dialog is dismissed only while
        // the activity is still alive.
        if (activity.isAlive()) {
            loadingCallback.dismiss();
        }
        // seamlessPlay is cleared before finish() runs, so anything finish triggers already sees
        // it as false.
        activity.seamlessPlay = false;
        // Listeners on delete_album receive the album id of the deleted detail.
        LiveEventBus.get("delete_album").post(detail.getAlbum_id());
        activity.finish();
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        if (activity.isAlive()) {
            loadingCallback.dismiss();
        }
        ToastUtils2.showShortText(str);
    }
}
