/*
 * Receives comment-list results for PlayerListDetailActivity and keeps its commentItems list up to
 * date. Only onCommentsLoaded has a body; child, parent and expand events change nothing. A
 * refresh rebuilds the list from the new page and, when the activity holds an outCommentBean,
 * inserts a guide item carrying its text near the configured position. A later page is appended
 * through addFilteredComments without a guide.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

import java.util.ArrayList;
import java.util.List;

import app.view.CommentView;

final class CommentListListener implements CommentView {
    final PlayerListDetailActivity activity;

    CommentListListener(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void onChildCommentChanged(
            boolean z, CommentChildBean.DataBean.CommentChildItem commentChildItem, int i) {}

    @Override
    public final void onParentCommentChanged(
            boolean z, CommentParentBean.DataBean.CommentParentItem commentParentItem, int i) {}

    @Override
    public final void onCommentExpanded(
            CommentExpandBean commentExpandBean, int i, List<CommentChildBean.DataBean.CommentChildItem> list) {}

    @Override
    public final void onCommentsLoaded(
            boolean success, boolean refresh, boolean z3, List<CommentParentBean.DataBean.CommentParentItem> list) {
        // A failed load leaves commentItems exactly as it was.
        if (success) {
            PlayerListDetailActivity playerListDetailActivity = activity;
            // The list is created on first use, so a load also works before the activity has set
            // it up.
            if (playerListDetailActivity.commentItems == null) {
                playerListDetailActivity.commentItems = new ArrayList<>();
            }
            // A refresh clears and refills the list; otherwise the page is appended below the
            // items already there.
            if (refresh) {
                playerListDetailActivity.commentItems.clear();
                PlayerListDetailActivity.addFilteredComments(playerListDetailActivity, list);
                if (playerListDetailActivity.outCommentBean != null) {
                    // One is subtracted from the bean's guide position to get the list index used
                    // below.
                    int outCommentGuidePosition = playerListDetailActivity.outCommentBean.getOutCommentGuidePosition() - 1;
                    String outCommentGuideContent = playerListDetailActivity.outCommentBean.getOutCommentGuideContent();
                    // The guide is an ordinary parent comment with guide_comment set to 1, a fixed
                    // id of its own and the guide content as its text.
                    CommentParentBean.DataBean.CommentParentItem commentParentItem = new CommentParentBean.DataBean.CommentParentItem();
                    commentParentItem.setId(-115L);
                    commentParentItem.setTxt(outCommentGuideContent);
                    commentParentItem.setGuide_comment(1);
                    // With more than 3 items, the guide goes at index max(position, 3) when that
                    // index is within the list, and at the end otherwise; with 3 or fewer items it
                    // is appended. Example: with 10 items, a guide position of 2 gives index 1,
                    // which is raised to 3. A guide position of 20 gives 19, which is past the
                    // size of 10, so the guide is appended.
                    if (playerListDetailActivity.commentItems.size() > 3) {
                        if (outCommentGuidePosition <= playerListDetailActivity.commentItems.size()) {
                            outCommentGuidePosition = outCommentGuidePosition < 3 ? 3 : outCommentGuidePosition;
                            playerListDetailActivity.commentItems.add(outCommentGuidePosition, commentParentItem);
                        } else {
                            playerListDetailActivity.commentItems.add(commentParentItem);
                        }
                    } else {
                        playerListDetailActivity.commentItems.add(commentParentItem);
                    }
                }
            } else {
                PlayerListDetailActivity.addFilteredComments(playerListDetailActivity, list);
            }
        }
    }
}
