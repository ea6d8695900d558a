/*
 * The holder and the item are both fixed when the listener is built, so the handler always
 * receives the item that was bound at that time.
 */
package app.discover;

import android.view.View;

import cn.garbevel.lanvabex.discover.adapter.CommentParentHolder;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

/**
 * A long press on a parent comment runs the content long-click handler.
 */
public final class CommentParentLongClickListener implements View.OnLongClickListener {
    public final CommentParentHolder holder;
    public final CommentParentBean.DataBean.CommentParentItem item;

    public CommentParentLongClickListener(CommentParentHolder commentParentHolder, CommentParentBean.DataBean.CommentParentItem commentParentItem) {
        this.holder = commentParentHolder;
        this.item = commentParentItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        CommentParentHolder.onContentLongClick(this.holder, this.item);
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // when the finger lifts.
        return true;
    }
}
