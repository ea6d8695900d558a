/*
 * Routes a tap by kind: 0 toggles a work's like through AuthorWorksAdapter.toggleLike, and any
 * other kind hands an album view holder, album item and popup bean to handlePopupModifyDisabled.
 */
package app.activity.detail;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;

public final class LikeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Serializable extra;

    /**
     * Argument order differs from the sibling listeners, with kind last. For kind 0, data is the
     * view holder and extra the work item, so that item type must be Serializable for the call in
     * AuthorWorksAdapter to compile.
     */
    public LikeClickListener(Object target, Object data, Serializable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AuthorWorksAdapter.toggleLike(
                        (AuthorWorksAdapter) target,
                        (BaseViewHolder) data,
                        (AuthorWorksBean.DataBean.ListBean) extra);
                break;
            default:
                AlbumViewHolder.handlePopupModifyDisabled((AlbumViewHolder) target, (AlbumBean.DataBean.ListBean) data, (PopupViewBean) extra);
                break;
        }
    }
}
