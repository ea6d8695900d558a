/*
 * Routes a tap by kind: 0 is the works-label tap from AuthorListAdapter, ending in the same author
 * callback as its other two areas, 1 confirms a replace in ProductAlbumFragment with the given
 * dialog, 2 forwards a comment's user tap, and any other value calls
 * SelectDialog.onTakePhotoClicked. target and data are cast on click and must match the kind.
 */
package app.activity.detail;

import android.view.View;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import cn.garbevel.lanvabex.activity.bean.AuthorListBean;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailParCommentHolder;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;

import com.talmevo.jsbridge.utils.SelectDialog;

import kotlin.jvm.functions.Function0;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public VideoClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorListAdapter.dispatchPlaybackClick((AuthorListAdapter) target, (AuthorListBean.DataBean.ListBean) data);
                break;
            case 1:
                ProductAlbumFragment.onReplaceConfirmed(
                        (ProductAlbumFragment) target,
                        (ConfirmDialog) data);
                break;
            case 2:
                PlayerDetailParCommentHolder.forwardUserClick((PlayerDetailParCommentHolder) target, (CommentDeatilBean.DataBean.CommentDetail) data);
                break;
            default:
                // Only this branch also passes the clicked view on, together with the Function0
                // data.
                SelectDialog.onTakePhotoClicked((SelectDialog) target, (Function0) data, view);
                break;
        }
    }
}
