/*
 * Handles clicks by pairing a target (activity, view holder, adapter or item binder) with the item
 * it acts on, then using kind to call the matching static handler or instance method. Kinds 0
 * through 6 each have their own branch, and any other value is treated as a fan row that opens a
 * profile. Most branches only forward both objects. Kind 0 instead dismisses a confirmation dialog
 * and then finishes the music activity itself. Target and item are fixed at construction, so each
 * click reports the same pair.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.garbevel.lanvabex.album.adapter.PublicAlbumViewHolder;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.discover.adapter.CommentParentHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailParCommentHolder;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean;
import cn.garbevel.lanvabex.me.adapter.SubFansViewBinder;
import cn.garbevel.lanvabex.me.bean.SubFansBean;

import dialog.BaseDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.discover.PlayerListDetailAdapter;
import app.discover.WellChosenNiceItemBinder;

// Click handler whose target and item are chosen by kind.
public final class MultiItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Holds the row's data bean, or for kind 0 the confirmation dialog.
     */
    public final Object item;

    public MultiItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.item;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MusicActivity musicActivity = (MusicActivity) obj2;
                // Kind 0 is the only branch that works inline: it needs both objects, closing the
                // dialog and then finishing the activity.
                BaseDialog baseDialog = (ConfirmDialog) obj;
                MusicSelectBottomFragment musicSelectFragment = MusicActivity.bottomFragment;
                musicActivity.getClass();
                baseDialog.dismiss();
                musicActivity.finishWithBack();
                return;
            case 1:
                AlbumViewHolder.previewAlbum((AlbumViewHolder) obj2, (AlbumBean.DataBean.ListBean) obj);
                return;
            case 2:
                PublicAlbumViewHolder.shareAlbum((PublicAlbumViewHolder) obj2, (PublicAlbumBean.DataBean.ListBean) obj);
                return;
            // Kinds 3 and 4 both forward a user click from a comment holder, but with different
            // holder and bean types, so each needs its own branch.
            case 3:
                CommentParentHolder.onUserNameClick((CommentParentHolder) obj2, (CommentParentBean.DataBean.CommentParentItem) obj);
                return;
            case 4:
                PlayerDetailParCommentHolder.forwardToUserClick((PlayerDetailParCommentHolder) obj2, (CommentDeatilBean.DataBean.CommentDetail) obj);
                return;
            case 5:
                PlayerListDetailAdapter.openTopic((PlayerListDetailAdapter) obj2, (PlayDetailBean.PlayerDetail) obj);
                return;
            case 6:
                WellChosenNiceItemBinder.onItemClick((WellChosenNiceItemBinder) obj2, (WellChosenListBean.DataBean.ListBean) obj);
                return;
            // Any kind above 6 or below 0 lands here and must wrap a SubFansViewBinder with a
            // SubFans item.
            default:
                SubFansViewBinder.openProfile((SubFansViewBinder) obj2, (SubFansBean.DataBean.SubFans) obj);
                return;
        }
    }
}
