/*
 * Forwards the success flag of cancelling a comment like to FollowViewHolder.reportCommentUnfavor,
 * with the row holder and video info captured at construction, so the outcome reaches the row that
 * issued it.
 */
package callbacks;

import app.discover.FollowVideoAdapter;
import app.favor.FavorResultCallback;
import cn.garbevel.common.bean.UserTrendsBean;

/**
 * The result of cancelling a comment like, handed to the row's reportCommentUnfavor.
 */
public final class CommentUnfavorCallback implements FavorResultCallback {
    private final FollowVideoAdapter.FollowViewHolder holder;
    private final UserTrendsBean.DataBean.VideoInfo info;

    public CommentUnfavorCallback(int kind, FollowVideoAdapter.FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onResult(boolean success) {
        FollowVideoAdapter.FollowViewHolder.reportCommentUnfavor(holder, info, success);
    }
}
