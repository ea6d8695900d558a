package cn.garbevel.lanvabex.discover.activity;

import comment.CommentCallback;
import cn.garbevel.lib.emoji.bean.AddCommentBean;

final class CommentSubmitListener implements CommentCallback.Listener {
    final PlayerListDetailActivity activity;

    CommentSubmitListener(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity
;
    }

    @Override
    public final void onCommentSent(String str, AddCommentBean addCommentBean) {
        // handleCommentSent always runs first. The comment is inserted only when comments are
        // enabled and commentVisible is true.
        activity.handleCommentSent();
        if (activity.isCommentDisabled()) {
            return;
        }
        if (activity.commentVisible) {
            activity.insertComment(str, addCommentBean);
            return;
        }
    }

    @Override
    public final void onCommentSaved(AddCommentBean addCommentBean, long j) {
        // Null or unsuccessful saves are ignored.
        if (addCommentBean == null || !addCommentBean.isSuccess()) {
            return;
        }
        activity.handleCommentSaved(j);
    }
}
