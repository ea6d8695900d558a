/*
 * Tracks how far the replies under one first-level comment have been expanded. expandChildItems
 * caches the replies in display order, expandCount tells how many of them are already shown, and
 * localCommentChildItems keeps the replies added locally so later server pages can drop
 * duplicates. The parent item's sub_cnt serves as the total and is adjusted as replies are added,
 * removed or over-counted. setCommentParentItem must come first: single adds and removes return
 * without effect, and addExpandChildItems reads the parent when the count passes the total.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean.DataBean.CommentChildItem;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean.DataBean.CommentParentItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论展开bean类
 */
public class CommentExpandBean implements Serializable {
	/**
	 * 一级评论item
	 */
	private CommentParentItem commentParentItem;
	private int                expandCount;//已展开的二级评论数量
	/**
	 * 展开的起始时间
	 */
	private long              startT;

	private final List<CommentChildItem> expandChildItems       = new ArrayList<>();

	/**
	 * 本地添加的二级评论，用于对接口返回的数据去重
	 */
	private final List<CommentChildItem> localCommentChildItems = new ArrayList<>();

	/**
	 * 往缓存集合中添加一个二级评论
	 */
	public void addExpandChildItem(final CommentChildItem commentChildItem, final boolean isFromChildFragment) {
		if (commentParentItem == null || commentChildItem == null) {
			return;
		}
		localCommentChildItems.add(commentChildItem);
		// Inserts at index expandCount, right after the replies already shown. For example, with 3
		// shown the new reply goes to index 3 and the count becomes 4, so it is shown at once.
		expandChildItems.add(getExpandCount(), commentChildItem);
		++expandCount;
		if (isFromChildFragment) {
			// Only callers passing true for isFromChildFragment raise the parent's sub_cnt.
			commentParentItem.setSub_cnt(commentParentItem.getSub_cnt() + 1);
		}

	}

	/**
	 * 往缓存集合中添加多个二级评论数据
	 */
	public void addExpandChildItems(final List<CommentChildItem> commentItems) {
		if (commentItems == null || commentItems.isEmpty()) {
			return;
		}
		// Once the cache holds at least sub_cnt replies, incoming pages are counted but not stored
		// again.
		if (!isOpenCache()) {
			//去掉本地已添加的二级评论
			commentItems.removeAll(localCommentChildItems);
			expandChildItems.addAll(commentItems);
		}

		expandCount += commentItems.size();
		// For example, with sub_cnt 5 and 4 shown, a page of 3 lifts the count to 7, so sub_cnt
		// becomes 7.
		if (getExpandCount() > getTotalCount()) {//已展开数量超过总数时以已展开数量为准
			commentParentItem.setSub_cnt(getExpandCount());
		}
	}

	/**
	 * 清空缓存数据
	 */
	public void clearExpandChildItems() {
		// Resets only the shown count; the cached replies stay, so getCacheExpandChildItems serves
		// them again from index 0.
		expandCount = 0;
	}

	/**
	 * 获取缓存的二级评论数据
	 */
	public List<CommentChildItem> getCacheExpandChildItems() {
		//需要区分第一页和后面几页
		int startIndex;
		int endIndex;
		// With nothing shown, this returns up to the first 3 cached replies; otherwise it returns
		// up to 9 after the shown ones. For example, a count of 3 with 8 cached gives indices 3 to
		// 7.
		if (getExpandCount() <= 0) {//首页
			startIndex = 0;
			endIndex = 3;
		} else {//其他页
			startIndex = getExpandCount();
			endIndex = getExpandCount() + 9;
		}
		if (endIndex > expandChildItems.size()) {//结束索引不能大于缓存的评论item的数量
			endIndex = expandChildItems.size();
		}
		if (startIndex >= 0 && startIndex <= expandChildItems.size() && endIndex >= startIndex && endIndex <= expandChildItems.size()) {
			// Returns a view backed by the cache, not a copy, so adding or removing cached replies
			// afterwards makes the returned list unusable.
			return expandChildItems.subList(startIndex, endIndex);
		}
		return new ArrayList<>();
	}

	public CommentParentItem getCommentParentItem() {
		return commentParentItem;
	}

	/**
	 * 已经展开的二级评论了
	 */
	public int getExpandCount() {
		return expandCount;
	}

	/**
	 * 获取某个二级评论在展开二级缓存列表中的索引
	 */
	public int getExpandIndexOf(final CommentChildItem commentChildItem) {
		if (commentChildItem == null || expandChildItems.isEmpty()) {
			return -1;
		}
		return expandChildItems.indexOf(commentChildItem);
	}

	/**
	 * 开始展开的时间
	 */
	public long getStartT() {
		return startT;
	}

	/**
	 * 总数
	 */
	public int getTotalCount() {
		return commentParentItem == null ? 0 : commentParentItem.getSub_cnt();
	}

	/**
	 * 是否已经展开二级全部评论了
	 */
	public boolean isExpandAll() {
		return getExpandCount() >= getTotalCount();
	}

	/**
	 * 是否启用 ：当本地所有已展开的子评论数量大于等于接口返回的总数的时候开启
	 */
	public boolean isOpenCache() {
		return expandChildItems.size() >= getTotalCount();
	}

	/**
	 * 从缓存移除一个二级评论
	 */
	public void removeExpandChildItem(final CommentChildItem commentChildItem) {
		if (commentParentItem == null || commentChildItem == null) {
			return;
		}
		localCommentChildItems.remove(commentChildItem);
		final int index = expandChildItems.indexOf(commentChildItem);
		expandChildItems.remove(commentChildItem);
		// The total drops even when the reply was not in the cache; the expanded count only when
		// the reply was among the expanded ones.
		if (index >= 0 && index < expandCount) {
			--expandCount;
		}
		commentParentItem.setSub_cnt(commentParentItem.getSub_cnt() - 1);
	}

	public void setCommentParentItem(final CommentParentItem commentParentItem) {
		this.commentParentItem = commentParentItem;
	}

	/**
	 * 设置开始展开的时间
	 */
	public void setStartT(final long startT) {
		this.startT = startT;
	}

	@Override
	public String toString() {
		return "CommentExpandBean{" + "commentParentItem=" + commentParentItem + ", startT=" + startT + '}';
	}
}
