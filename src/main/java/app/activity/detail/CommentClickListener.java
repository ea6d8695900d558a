/*
 * Routes a tap by kind: 0 sends a work item to AuthorWorksAdapter's comment dispatch, 1 asks
 * RecyclePhotoFragment to show its delete dialog for a photo item, and any other kind passes a
 * PlayerListDetailAdapter and one of its view holders to resumeCardQ. target and data are cast
 * when clicked, so they must match the kind given to the constructor.
 */
package app.activity.detail;

import android.view.View;

import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;

import app.discover.PlayerListDetailAdapter;

public final class CommentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public CommentClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorWorksAdapter.dispatchCommentClick((AuthorWorksAdapter) target, (AuthorWorksBean.DataBean.ListBean) data);
                break;
            case 1:
                RecyclePhotoFragment.showDeleteDialog(
                        (RecyclePhotoFragment) target,
                        (RecyclePhotoBean.DataBean.ListBean) data);
                break;
            default:
                PlayerListDetailAdapter.resumeCardQ((PlayerListDetailAdapter) target, (PlayerListDetailAdapter.PlayerDetailViewHolder) data);
                break;
        }
    }
}
