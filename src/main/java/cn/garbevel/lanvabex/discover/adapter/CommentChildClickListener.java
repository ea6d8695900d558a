/*
 * Forwards a click to CommentChildHolder.toggleThumbUp with the view holder, the owning holder and
 * the child-comment item, all captured when this listener is constructed.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean;

public final class CommentChildClickListener implements View.OnClickListener {
    public final CommentChildHolder holder;
    public final CommentChildHolder.ViewHolder viewHolder;
    public final CommentChildBean.DataBean.CommentChildItem item;

    public CommentChildClickListener(CommentChildHolder.ViewHolder viewHolder, CommentChildHolder holder, CommentChildBean.DataBean.CommentChildItem item) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    /**
     * The clicked view is not consulted. The captured fields are copied into locals and handed
     * over in the order the static method takes them: view holder, holder, item.
     */
    @Override
    public final void onClick(View v) {
        CommentChildBean.DataBean.CommentChildItem item = this.item;
        CommentChildHolder holder = this.holder;
        CommentChildHolder.toggleThumbUp(viewHolder, holder, item);
    }
}
