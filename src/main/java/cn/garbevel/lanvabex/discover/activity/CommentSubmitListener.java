package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lib.emoji.bean.AddCommentBean;
import comment.CommentController;

/**
 * Hands what the comment editor sent from the panel back to the screen: a new comment is shown
 * like any other, and a saved comment or reply raises the album's comment count.
 */
final class CommentSubmitListener implements CommentController.SubmitListener {
    final PlayerListDetailActivity activity;

    CommentSubmitListener(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void onCommentSubmitted(String content, AddCommentBean addCommentBean) {
        activity.onCommentSuccess(content, addCommentBean);
    }

    /** Null or unsuccessful saves are ignored. */
    @Override
    public final void onSubmitResult(AddCommentBean addCommentBean, long parentId) {
        if (addCommentBean == null || !addCommentBean.isSuccess()) {
            return;
        }
        activity.addCommentCount(1);
    }
}
