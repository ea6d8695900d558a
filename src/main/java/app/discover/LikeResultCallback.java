/*
 * Receives the result of a like request made from a row in the follow feed. On success it adds one
 * to the item's album favor total, updates that row's like-count text and reports an album favor
 * event using the adapter's page name and trace values. A failed result changes nothing.
 */
package app.discover;

import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.xlog.xLog;

import app.draft.MiscUtils;
import statistics.report.StatisticsReporter;
import callback.ResultListener;

public final class LikeResultCallback implements ResultListener {
    public final FollowVideoAdapter.FollowViewHolder holder;
    public final UserTrendsBean.DataBean.VideoInfo videoInfo;

    public LikeResultCallback(FollowVideoAdapter.FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo videoInfo) {
        this.holder = holder;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void onResult(boolean success) {
        UserTrendsBean.DataBean.VideoInfo info = this.videoInfo;
        FollowVideoAdapter.FollowViewHolder holder = this.holder;
        FollowVideoAdapter adapter = holder.getAdapter();
        if (success) {
            try {
                FollowVideoAdapter.FollowViewHolder followViewHolder = holder;
                if (info.getFavor() != null) {
                    // For example, a total of 4 becomes 5 and shows "5人赞过"; an item with no favor
                    // data gets a new favor record with 1 and 1, and shows "1人赞过".
                    long total = info.getFavor().getTotal() + 1;
                    info.getFavor().setTotal(total);
                    followViewHolder.likeCountText.setText(MiscUtils.formatCapped((int) total) + "人赞过");
                } else {
                    info.setFavor(new UserTrendsBean.DataBean.VideoInfo.FavorBean(1, 1L));
                    followViewHolder.likeCountText.setText("1人赞过");
                }
                StatisticsReporter.reportFavorEvent(adapter.pageName, "album", info.getAlbum_id(), info.getId(), "", "", null, false, true, info.getAlbum_id(), adapter.traceId, adapter.traceExtra);
            } catch (Exception e) {
                // Exceptions are logged at verbose level and swallowed, so a failure leaves the
                // row as it was.
                xLog.v("FollowVideoRecyclerViewAdapter", e.getMessage() + "");
            }
        }
    }
}
