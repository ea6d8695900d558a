/*
 * Loads, merges and pages comments on one target, identified by targetId and targetType, and
 * starts reply posts and reply expansion for them. A full refresh runs as a chain: when a parentId
 * is set, comments fetched by that id go into comments; then the top comments are reloaded into
 * topComments; then the first page of the regular list is loaded with the cursor reset.
 * deliverComments puts top comments at the head of a reset page, strips them from later pages and
 * hands the result to the view. The expanding and loading flags each allow one request of their
 * kind at a time.
 */
package app.presenter;

import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import app.discover.request.CommentChildListTask;
import app.discover.request.CommentParentByCidTask;
import app.discover.request.CommentParentListTask;
import app.discover.request.CommentParentTask;
import app.discover.request.ShareCommentTask;
import app.view.CommentView;

public final class CommentPresenter {

    private long targetId;

    private long targetType;

    /**
     * Paging cursor sent with each list request: 0 asks for the first page, a server next_t
     * continues from there, and -99 marks that no more pages exist.
     */
    private long nextCursor = 0;

    private boolean loading;

    /**
     * Counts resets, so a page requested before the latest reset does not move the cursor.
     */
    private int resetCount;

    /**
     * Filled from the top-comment request after loadTopComments clears it, and merged into reset
     * pages by deliverComments.
     */
    final ArrayList topComments = new ArrayList();

    /**
     * Filled by ParentCommentsCallback; removeOrphanReply scans this list.
     */
    final ArrayList comments = new ArrayList();

    final CommentView view;

    private long parentId;
    public CommentPresenter(long targetId, long targetType, long parentId, CommentView view) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.parentId = parentId;
        this.view = view;
    }

    /**
     * Clearing before the request lets the callback's addAll start from an empty list;
     * TopCommentsCallback then calls loadComments(true) on either outcome.
     */
    static void loadTopComments(CommentPresenter presenter) {
        presenter.topComments.clear();
        new CommentParentTask(presenter.targetId, presenter.targetType, new TopCommentsCallback(presenter)).runPost();
    }

    /**
     * 扁平化数据列表
     */
    public static void flattenItems(Items result, List sources, HashMap expandCaches) {
        if (result == null || expandCaches == null || sources.isEmpty()) {
            return;
        }
        for (Iterator it = sources.iterator(); it.hasNext(); ) {
            final CommentParentBean.DataBean.CommentParentItem commentParentItem = (CommentParentBean.DataBean.CommentParentItem) it.next();
            if (commentParentItem == null) {
                continue;
            }
            result.add(commentParentItem);
            final CommentExpandBean commentExpandBean = new CommentExpandBean();
            commentExpandBean.setCommentParentItem(commentParentItem);
            // Every non-null parent gets a fresh expand bean cached under its id, but only parents
            // with sub_cnt above 0 also get that bean as a row. Example: sub_cnt 2 and 0 give rows
            // parent1, expand1, parent2.
            expandCaches.put(commentParentItem.getId(), commentExpandBean);
            if (commentParentItem.getSub_cnt() > 0) {
                result.add(commentExpandBean);
            }
        }
    }

    /**
     * Scans comments, not the list argument, for the first item with no to_user or a to_user mid
     * of 0. It removes that object from list if it is there and then stops, so at most one item
     * goes per call.
     */
    private void removeOrphanReply(List<CommentParentBean.DataBean.CommentParentItem> list) {
        for (CommentParentBean.DataBean.CommentParentItem item : (ArrayList<CommentParentBean.DataBean.CommentParentItem>) comments) {
            if (item != null && (item.getTo_user() == null || item.getTo_user().getMid() == 0)) {
                list.remove(item);
                break;
            }
        }
    }

    /**
     * 回复一条子评论
     */
    public final void replyToChildComment(final CommentChildBean.DataBean.CommentChildItem item, final int position, final PlayerListDetailActivity playerListDetailActivity) {
        // Items with no id or a non-positive id are ignored: no dialog is shown and no request is
        // sent.
        if (item == null || item.getId() <= 0) {
            return;
        }
        ToastProgressDialog.showLoading(playerListDetailActivity);
        new ShareCommentTask(targetId, targetType, item.getId(),
                new ChildReplyCallback(this, item, position))
                .runPost();
    }

    /**
     * 回复一条根评论
     */
    public final void replyToParentComment(final CommentParentBean.DataBean.CommentParentItem item, final int position, final PlayerListDetailActivity playerListDetailActivity) {
        if (item == null || item.getId() <= 0) {
            return;
        }
        ToastProgressDialog.showLoading(playerListDetailActivity);
        new ShareCommentTask(targetId, targetType, item.getId(),
                new ParentReplyCallback(this, item, position))
                .runPost();
    }

    /**
     * 展开回复
     */
    boolean expanding = false;

    /**
     * A bean marked open-cache gets its cached children at once. Otherwise one
     * CommentChildListTask is sent for the parent's id and author mid (0 when there is no user),
     * starting at the bean's startT. ChildCommentsCallback later delivers the children and clears
     * expanding.
     */
    public final void expandReplies(final int position, final CommentExpandBean commentExpandBean) {
        if (expanding) {
            return;
        }
        if (commentExpandBean == null || commentExpandBean.getCommentParentItem() == null) {
            expanding = false;
            return;
        }
        if (commentExpandBean.isOpenCache()) {
            expanding = true;
            view.onCommentExpanded(commentExpandBean, position, commentExpandBean.getCacheExpandChildItems());
            expanding = false;
            return;
        }
        expanding = true;
        final CommentParentBean.DataBean.CommentParentItem openItem = commentExpandBean.getCommentParentItem();
        final long commentId = openItem.getId();
        final long midId = openItem.getUser() == null ? 0L : openItem.getUser().getMid();
        final long startT = commentExpandBean.getStartT();
        // click source: 9 when loading more replies, 3 on the first expand
        final int clickSource = startT > 0 ? 9 :
                3;
        new CommentChildListTask(commentId, midId, targetId, clickSource,
                startT, new ChildCommentsCallback(this, commentExpandBean, position))
                .runPost();
    }

    /**
     * With z true, starts the full reload chain ending in loadComments(true); with z false, only
     * requests the next page from the current cursor.
     */
    public final void refresh(boolean z) {
        if (z) {
            if (parentId > 0) {
                comments.clear();
                new CommentParentByCidTask(parentId, targetId, targetType, new ParentCommentsCallback(this)).runPost();
            } else {
                topComments.clear();
                new CommentParentTask(targetId, targetType, new TopCommentsCallback(this)).runPost();
            }
        } else {
            loadComments(false);
        }
    }

    /**
     * 获取评论列表
     */
    public final void loadComments(final boolean reset) {
        // The reset happens before the loading check. A reset that is then dropped because a page
        // is in flight still stops that earlier page from moving the cursor.
        if (reset) {
            nextCursor = 0;
            resetCount++;
        }
        if (nextCursor == -99) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        final int requestResetCount = resetCount;
        new CommentParentListTask(targetId, targetType, nextCursor, new NetCallback() {
            @Override
            public void onSuccess(Object t) {
                final CommentParentBean commentParentBean = (CommentParentBean) t;
                boolean success = false;
                if (commentParentBean != null && commentParentBean.isSuccess()
                        && commentParentBean.getData() != null) {
                    success = true;
                    // Example: next_t 1700 with a non-empty list keeps 1700 and reports hasMore.
                    // next_t 0, or an empty list, sets -99.
                    // A page requested before a later reset leaves the rewound cursor alone.
                    long next = commentParentBean.getData().getNext_t();
                    if (next > 0) {
                        if (Util.isEmpty(commentParentBean.getData().getList())) {
                            next = -99;
                        }
                    } else {
                        next = -99;
                    }
                    if (requestResetCount == resetCount) {
                        nextCursor = next;
                    }
                }
                boolean hasMore;
                if (success) {
                    // hasMore reads the field, so a page overtaken by a reset reports on the
                    // current cursor rather than its own next_t.
                    hasMore = nextCursor != -99;
                    deliverComments(true, reset, hasMore,
                            commentParentBean.getData().getList());
                } else {
                    // A response that is not a success is still delivered with success true and an
                    // empty list, unlike onFailure below.
                    deliverComments(true, reset, false, new ArrayList());
                }
                loading = false;
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                deliverComments(false, reset, false, new ArrayList());
                loading = false;
            }
        }).runPost();
    }


    public final long getParentId() {
        return parentId;
    }

    public final ArrayList getComments() {
        return comments;
    }

    /**
     * Combines a page with the top comments and passes it to onCommentsLoaded, changing the list
     * in place; null becomes a new empty list. On a reset, top comments move to the front so one
     * that also came in the page is not repeated; later pages have them removed. removeAll relies
     * on the items' equals.
     */
    public final void deliverComments(boolean success, boolean reset, boolean
            hasMore, List<CommentParentBean.DataBean.CommentParentItem> list) {
        if (list == null) {
            list = new ArrayList();
        }
        final List targetTopComments = topComments;
        final CommentView cb = view;
        if (reset) {
            list.removeAll(targetTopComments);
            list.addAll(0, targetTopComments);
            removeOrphanReply(list);
            if (cb != null) {
                // On a reset, a failed load still counts as success when the list is non-empty,
                // for example when top comments were loaded.
                cb.onCommentsLoaded(success || list.size() > 0, true, hasMore, list);
            }
        } else {
            list.removeAll(targetTopComments);
            removeOrphanReply(list);
            if (cb != null) {
                cb.onCommentsLoaded(success, false, hasMore, list);
            }
        }
    }

    public final void setTargetId(final long targetId) {
        this.targetId = targetId;
    }

    public final void setTargetType(final long targetType) {
        this.targetType = targetType;
    }
}
