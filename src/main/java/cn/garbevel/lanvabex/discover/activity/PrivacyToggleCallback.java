/*
 * Applies the result of a public/private toggle to PlayerListDetailActivity's album detail. On
 * success it stores the new state in s, with 1 for public and 0 for private. When the album was
 * made public and the reply succeeded with data, it takes the id the server returns. It then flips
 * each set_private or set_public menu entry to the opposite action with a matching title and shows
 * the public or private toast layout. An error shows the message.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.text.TextUtils;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.PublicBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import java.util.List;

final class PrivacyToggleCallback implements RequestListener2 {
    final PlayerListDetailActivity activity;
    final PlayDetailBean.PlayerDetail detail;
    final boolean isPublic;

    PrivacyToggleCallback(PlayerListDetailActivity playerListDetailActivity, 
                          PlayDetailBean.PlayerDetail playerDetail,
                          boolean isPublic) {
        this.activity = playerListDetailActivity;
        this.detail = playerDetail;
        this.isPublic = isPublic;
    }

    @Override
    public final void onSuccess(Object o) {
        PublicBean publicBean = (PublicBean) o;
        // s is updated whether or not publicBean reports success; only the id update depends on
        // the reply.
        detail.setS(isPublic ? 1 : 0);
        if (isPublic && publicBean.isSuccess() && publicBean.getData() != null) {
            detail.setId(publicBean.getData().getId());
        }
        activity.getClass();
        List<PopupViewBean> popup_view = detail.getExtension().getPopup_view();
        if (popup_view != null && popup_view.size() > 0) {
            for (PopupViewBean item : popup_view) {
                // An entry that offered set_private now offers set_public titled 设为公开 (make
                // public), and the reverse, so the menu offers the toggle back. Null entries and
                // other types are left as they are.
                if (item != null && TextUtils.equals(item.getType(), "set_private")) {
                    item.setType("set_public");
                    item.setTitle("设为公开");
                } else if (item != null && TextUtils.equals(item.getType(), "set_public")) {
                    item.setType("set_private");
                    item.setTitle("设为私密");
                }
            }
        }
        // Picks the toast layout from the requested state, not from the server's reply.
        ToastUtils2.showCustomLayoutToast(isPublic ? R.layout.fragment_public_album_toast_layout
                : R.layout.fragment_private_album_toast_layout, 1);
    }

    @Override
    public final void onError(String s) {
        ToastUtils2.showShortText(s);
    }
}
