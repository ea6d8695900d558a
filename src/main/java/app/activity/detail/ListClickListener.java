/*
 * Routes a tap to one of five actions chosen by kind, casting target and data to the types that
 * kind needs at click time. Kind 0 is the head-row tap from AuthorListHeadAdapter, kinds 1 and 2
 * take a confirm dialog as data, kind 3 opens a public album detail, and any other kind handles a
 * comment user-name tap.
 */
package app.activity.detail;

import android.view.View;

import dialog.BaseDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import cn.garbevel.lanvabex.activity.bean.AuthorListBean;
import cn.garbevel.lanvabex.album.MusicActivity;
import cn.garbevel.lanvabex.album.MyPhotosPreviewActivity;
import cn.garbevel.lanvabex.album.adapter.PublicAlbumViewHolder;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.discover.adapter.CommentParentHolder;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public ListClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorListHeadAdapter.dispatchItemClick((AuthorListHeadAdapter) target, (AuthorListBean.DataBean.ListBean) data);
                break;
            case 1: {
                MusicActivity activity = (MusicActivity) target;
                BaseDialog confirmDialog = (ConfirmDialog) data;
                // The dialog is dismissed before the use action runs, so it closes even when the
                // bottom sheet is absent.
                confirmDialog.dismiss();
                // The sheet is read from a static field on MusicActivity and may be null, so
                // saving through it is skipped then.
                MusicSelectBottomFragment selectFragment = MusicActivity.bottomFragment;
                if (selectFragment != null) {
                    selectFragment.onUseClick();
                }
                break;
            }
            case 2:
                // Unlike kind 1, the dialog is not dismissed here; it is passed on together with
                // the activity.
                MyPhotosPreviewActivity.deleteCurrentPhoto(
                        (MyPhotosPreviewActivity) target,
                        (ConfirmDialog) data);
                break;
            case 3:
                PublicAlbumViewHolder.openDetail(
                        (PublicAlbumViewHolder) target,
                        (PublicAlbumBean.DataBean.ListBean) data);
                break;
            default:
                CommentParentHolder.onUserNameClick((CommentParentHolder) target, (CommentParentBean.DataBean.CommentParentItem) data);
                break;
        }
    }
}
