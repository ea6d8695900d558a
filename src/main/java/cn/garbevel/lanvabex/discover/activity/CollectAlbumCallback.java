/*
 * Answers the check on whether an album is already collected, made before its popup menu opens. It
 * stores the returned favorite id on the activity and sets the popup's collect state from it, then
 * shows the menu. On error the menu still opens, after a toast.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.bean.ISCollectAlbumResultBean;

final class CollectAlbumCallback implements RequestListener2 {
    final PlayerListDetailActivity activity;
    final PlayDetailBean.PlayerDetail detail;

    CollectAlbumCallback(PlayerListDetailActivity activity, PlayDetailBean.PlayerDetail playerDetail) {
        this.activity = activity;
        this.detail = playerDetail;
    }

    @Override
    public final void onSuccess(Object response) {
        activity.collectItemId = ((ISCollectAlbumResultBean) response).getData().getFavorite_id();
        // An id of 0 sets the collected flag to false, and any other value (for example 42) sets
        // it to true.
        if (activity.collectItemId == 0L) {
            PlayerListDetailActivity.updatePopupCollectStatus(activity, detail, false);
        } else {
            PlayerListDetailActivity.updatePopupCollectStatus(activity, detail, true);
        }
        activity.showPopupMenu(detail);
    }

    @Override
    public final void onError(String errMsg) {
        ToastUtils2.showShortToast(errMsg);
        activity.showPopupMenu(detail);
    }
}
