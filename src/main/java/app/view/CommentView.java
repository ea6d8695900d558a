/*
 * Callbacks through which the comment list screen learns of results: a changed child or parent
 * comment with its success flag and list position, an expanded reply block, and a loaded page with
 * refresh and hasMore flags.
 */
package app.view;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

import java.util.List;

/** Hears what CommentPresenter loads and changes in a comment list. */
public interface CommentView {

    void onChildCommentChanged(boolean success, CommentChildBean.DataBean.CommentChildItem item, int position);

    void onParentCommentChanged(boolean success, CommentParentBean.DataBean.CommentParentItem item, int position);

    void onCommentExpanded(CommentExpandBean expandBean, int position, List<CommentChildBean.DataBean.CommentChildItem> list);

    void onCommentsLoaded(boolean success, boolean refresh, boolean hasMore, List<CommentParentBean.DataBean.CommentParentItem> list);
}
