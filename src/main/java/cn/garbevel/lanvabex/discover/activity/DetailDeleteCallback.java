/*
 * Completes the delete started by DeleteClickListener on PlayerDetailActivity. Success closes the
 * loading toast and the confirm dialog, clears seamlessPlay, posts the album id to the
 * delete_album LiveEventBus channel and finishes the activity. An error closes both and shows the
 * message.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class DetailDeleteCallback implements RequestListener2 {

    final PlayerDetailActivity.PlayerDetailActions holderActions;
    final ConfirmDialog dialog;
    final PlayDetailBean.PlayerDetail detail;

    DetailDeleteCallback(
            PlayDetailBean.PlayerDetail playerDetail,
            PlayerDetailActivity.PlayerDetailActions holderActions,
            ConfirmDialog confirmDialog) {
        this.holderActions = holderActions;
        this.dialog = confirmDialog;
        this.detail = playerDetail;
    }

    @Override
    public final void onSuccess(Object o) {
        BaseResultBean baseResultBean = (BaseResultBean) o;
        ToastProgressDialog.dismissInstance();
        dialog.dismiss();
        holderActions.activity.seamlessPlay = false;
        // The event is posted before finish(), so listeners learn the deleted album id while this
        // screen is closing.
        LiveEventBus.get("delete_album").post(detail.getAlbum_id());
        holderActions.activity.finish();
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        // On error the screen stays open, and the user sees the server or network message after
        // both dialogs close.
        dialog.dismiss();
        ToastUtils2.showShortText(str);
    }
}
