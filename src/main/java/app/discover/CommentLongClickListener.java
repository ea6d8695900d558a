/*
 * Starts a reply to a child comment on long press by calling CommentChildHolder.replyComment with
 * the holder and comment captured at construction.
 */
package app.discover;

import android.view.View;

import cn.garbevel.lanvabex.discover.adapter.CommentChildHolder;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentChildHolder holder;
    public final CommentChildBean.DataBean.CommentChildItem item;

    public CommentLongClickListener(CommentChildHolder holder, CommentChildBean.DataBean.CommentChildItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        CommentChildHolder.replyComment(holder, item);
        // Returning true consumes the long press, so the view does not also deliver a click on
        // release.
        return true;
    }
}
