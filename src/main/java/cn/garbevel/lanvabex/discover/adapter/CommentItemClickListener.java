/*
 * A click listener that forwards a tap on a first-level comment to
 * CommentParentHolder.onContentClick.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

/**
 * 评论点击
 */
public final class CommentItemClickListener implements View.OnClickListener {

	public final CommentParentHolder.ViewHolder     viewHolder;
	public final CommentParentHolder                parentHolder;
	public final CommentParentBean.DataBean.CommentParentItem item;

	public CommentItemClickListener(final CommentParentHolder _parentHolder,
	                                final CommentParentBean.DataBean.CommentParentItem _commentParentItem,
	                                final CommentParentHolder.ViewHolder _viewHolder) {
		this.viewHolder = _viewHolder;
		this.parentHolder = _parentHolder;
		this.item = _commentParentItem;
	}

	@Override
	public final void onClick(final View v) {
		// Passes the three references captured at construction, not values looked up at click
		// time.
		CommentParentHolder.onContentClick(viewHolder, parentHolder, item);
	}
}
