/*
 * Handles the server's answer to a cancel-collect request for one album. On success it shows a
 * short toast and removes the album's entry from the CollectRedCircleManager singleton. On error
 * it only shows the message as a toast.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import app.home.util.CollectRedCircleManager;

final class CancelCollectCallback implements RequestListener2 {
    final PlayDetailBean.PlayerDetail detail;

    CancelCollectCallback(PlayDetailBean.PlayerDetail playerDetail) {
        this.detail = playerDetail;
    }

    @Override
    public final void onSuccess(Object response) {
        BaseResultBean resultBean = (BaseResultBean) response;
        ToastUtils2.showShortToast("取消收藏成功");
        // The key is String.valueOf of the album id, the same form CollectCallback adds, so the
        // two calls act on one entry.
        CollectRedCircleManager.getInstance().removeItem(String.valueOf(detail.getAlbum_id()));
    }

    @Override
    public final void onError(String errMsg) {
        ToastUtils2.showShortToast(errMsg);
    }
}
