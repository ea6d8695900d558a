/*
 * Forwards a click on a child-comment view to CommentChildHolder.onThumbUpWidgetClick. It passes
 * along the view holder, the owning holder and the comment item captured when the listener was
 * created.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean;

public final class CommentChildActionListener implements View.OnClickListener {
    public final CommentChildHolder holder;
    public final CommentChildBean.DataBean.CommentChildItem item;
    public final CommentChildHolder.ViewHolder viewHolder;

    public CommentChildActionListener(CommentChildHolder.ViewHolder viewHolder, CommentChildHolder holder, CommentChildBean.DataBean.CommentChildItem item) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    /**
     * The clicked view v is not used; all context comes from the three captured fields.
     */
    @Override
    public final void onClick(View v) {

        CommentChildHolder.onThumbUpWidgetClick(viewHolder, holder, item);
    }
}
