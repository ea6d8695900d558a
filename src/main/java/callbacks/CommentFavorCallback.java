/*
 * Forwards the success flag of a comment like to FollowViewHolder.reportCommentFavor, with the row
 * holder and video info captured at construction, so the outcome is applied to the row that issued
 * it.
 */
package callbacks;

import app.discover.FollowVideoAdapter;
import app.favor.FavorResultCallback;
import cn.garbevel.common.bean.UserTrendsBean;

/**
 * The result of liking a comment, handed to the row's reportCommentFavor.
 */
public final class CommentFavorCallback implements FavorResultCallback {
    private final FollowVideoAdapter.FollowViewHolder holder;
    private final UserTrendsBean.DataBean.VideoInfo info;

    public CommentFavorCallback(int kind, FollowVideoAdapter.FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onResult(boolean success) {
        FollowVideoAdapter.FollowViewHolder.reportCommentFavor(holder, info, success);
    }
}
