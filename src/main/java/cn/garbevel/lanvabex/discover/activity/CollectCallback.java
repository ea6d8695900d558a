/*
 * Handles a successful collect request by showing the activity's first-collect dialog and adding
 * the album's entry to the CollectRedCircleManager singleton. A failed request only shows its
 * message as a toast.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.bean.CollectAlbumResultBean;
import app.home.util.CollectRedCircleManager;

final class CollectCallback implements RequestListener2 {
    final PlayerListDetailActivity activity;
    final PlayDetailBean.PlayerDetail detail;

    CollectCallback(PlayerListDetailActivity activity, PlayDetailBean.PlayerDetail playerDetail) {
        this.activity = activity;
        this.detail = playerDetail;
    }

    @Override
    public final void onSuccess(Object response) {
        CollectAlbumResultBean resultBean = (CollectAlbumResultBean) response;
        activity.showFirstCollectDialog();
        // Uses the same String.valueOf key that CancelCollectCallback removes, so collecting and
        // cancelling touch one entry.
        CollectRedCircleManager.getInstance().addItem(String.valueOf(detail.getAlbum_id()));
    }

    @Override
    public final void onError(String errMsg) {
        ToastUtils2.showShortToast(errMsg);
    }
}
