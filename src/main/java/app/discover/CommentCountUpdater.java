/*
 * Updates a followed video's comment count and its label after the comment input reports a change.
 * When the flag is true, the stored count grows by one and the label is made visible with the new
 * figure; when it is false, nothing changes.
 */
package app.discover;

import android.view.View;

import app.draft.MiscUtils;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class CommentCountUpdater implements InputCommentwidget.CancelListener {
    final FollowVideoAdapter.FollowViewHolder commentsSection;
    final UserTrendsBean.DataBean.VideoInfo videoInfo;

    CommentCountUpdater(FollowVideoAdapter.FollowViewHolder commentsSection, UserTrendsBean.DataBean.VideoInfo videoInfo) {
        this.commentsSection = commentsSection;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void onForwardChanged(boolean value) {
        if (!value) {
            return;
        }
        UserTrendsBean.DataBean.VideoInfo videoInfo = this.videoInfo;
        // Example: a count of 4 becomes 5, and the label shows the text built around
        // formatCapped(5).
        videoInfo.setComment_count(videoInfo.getComment_count() + 1L);
        FollowVideoAdapter.FollowViewHolder holder = commentsSection;
        // The label was hidden while the video had no comments.
        holder.commentCountText.setVisibility(View.VISIBLE);
        // The fixed text without a number is reached only if the incremented count is not
        // positive.
        if (videoInfo.getComment_count() > 0L) {
            holder.commentCountText.setText("查看全部" + MiscUtils.formatCapped((int) videoInfo.getComment_count()) + "条评论");
            return;
        }
        holder.commentCountText.setText("查看全部评论");
    }

    @Override
    public final void onCancel2(String str) {
    }
}
