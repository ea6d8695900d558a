/*
 * Runs when the user confirms deletion in the detail screen's confirm dialog. It shows a loading
 * toast over PlayerDetailActivity and asks UserApi.updateAlbumStatus to change the album's status
 * by id and type. The result goes to DetailDeleteCallback, which closes the loading toast and this
 * dialog.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;

import app.account.UserApi;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class DeleteClickListener implements View.OnClickListener {
    public final PlayerDetailActivity.PlayerDetailActions holderActions;
    public final PlayDetailBean.PlayerDetail detail;
    public final ConfirmDialog dialog;

    public DeleteClickListener(
            PlayDetailBean.PlayerDetail playerDetail,
            PlayerDetailActivity.PlayerDetailActions holderActions,
            ConfirmDialog confirmDialog) {
        this.holderActions = holderActions;
        this.detail = playerDetail;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActivity playerDetailActivity = holderActions.activity;
        ToastProgressDialog.showLoading(playerDetailActivity);
        PlayDetailBean.PlayerDetail detail = this.detail;
        // The same ConfirmDialog is handed on, so the callback can dismiss it on both success and
        // error.
        UserApi.updateAlbumStatus(
                detail.getAlbum_id(),
                detail.getAlbum_type(),
                new DetailDeleteCallback(detail, holderActions, dialog));
    }
}
