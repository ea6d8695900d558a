/*
 * Receives the collection-list reply requested by PlayerDetailPresenter.addComment. A successful
 * bean with data is stored in the presenter's playerList and passed to the view with its next_t
 * cursor and ab map. Anything else is reported as a failure.
 */
package app.presenter;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;
import cn.lanvabex.lib.collect.utils.LogUtils;

final class PlayerListCallback implements NetCallback {
    final PlayerDetailPresenter presenter;

    PlayerListCallback(PlayerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage message) {
        // A failure reports a null list and next -1, unlike the early exit in addComment, which
        // passes an empty list and 0, so the view has to handle both forms.
        LogUtils.logD("PlayerDetailPresenter", "fetch playlistdetail error:" + message.toString());
        if (presenter.view != null)
            presenter.view.onPlayerListLoaded(false, null, -1, null);
    }

    @Override
    public void onSuccess(Object result) {

        PlayerListDetailBean playerListDetailBean = (PlayerListDetailBean) result;
        LogUtils.logD("PlayerDetailPresenter", "fetch playlistdetail success:");
        if (playerListDetailBean != null
                && playerListDetailBean.isSuccess()
                && playerListDetailBean.getData() != null) {

            // playerList is updated only while a view is attached; with no view, the reply is
            // dropped.
            if (presenter.view != null) {
                presenter.playerList = playerListDetailBean.getData().getList();
                presenter.view.onPlayerListLoaded(true, presenter.playerList,
                        playerListDetailBean.getData().getNext_t(),
                        playerListDetailBean.getData().getAb());
            }
        } else {
            if (presenter.view != null)
                presenter.view.onPlayerListLoaded(false, null, -1, null);
        }
    }
}
