/*
 * Applies the result of switching an album between public and private. On success it stores the
 * new visibility in the detail and takes a new id when the album is made public. It swaps each
 * popup entry between the set-private and set-public actions so the menu offers the opposite
 * choice, then shows a layout toast for the new state. An error only shows the message.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.PublicBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import java.util.List;

final class PrivateAlbumToggleCallback implements RequestListener2 {
    final PlayerDetailActivity.PlayerDetailActions owner;
    final PlayDetailBean.PlayerDetail detail;
    final boolean makePublic;

    PrivateAlbumToggleCallback(PlayerDetailActivity.PlayerDetailActions owner, PlayDetailBean.PlayerDetail detail, boolean makePublic) {
        this.owner = owner;
        this.detail = detail;
        this.makePublic = makePublic;
    }

    @Override
    public final void onSuccess(Object response) {
        PublicBean publicBean = (PublicBean) response;
        PlayDetailBean.PlayerDetail detail = this.detail;
        boolean s = this.makePublic;
        // s becomes 1 for public and 0 for private, taken from the requested direction. The
        // response's own success flag only controls the id update below.
        detail.setS(s ? 1 : 0);
        if (s && publicBean.isSuccess() && publicBean.getData() != null) {
            detail.setId(publicBean.getData().getId());
        }
        this.owner.getClass();
        List<PopupViewBean> popupViewBeans = detail.getExtension().getPopup_view();
        // Each matching entry changes its type and title together: a set_private entry becomes
        // set_public with the matching title, and the reverse. Entries of other types stay as they
        // are.
        if (popupViewBeans != null && popupViewBeans.size() > 0) {
            for (PopupViewBean bean : popupViewBeans) {
                if (bean.getType().equals("set_private")) {
                    bean.setType("set_public");
                    bean.setTitle("设为公开");
                } else if (bean.getType().equals("set_public")) {
                    bean.setType("set_private");
                    bean.setTitle("设为私密");
                }
            }
        }
        ToastUtils2.showCustomLayoutToast(s ? R.layout.fragment_public_album_toast_layout : R.layout.fragment_private_album_toast_layout, 1);
    }

    @Override
    public final void onError(String errMsg) {
        ToastUtils2.showShortToast(errMsg);
    }
}
