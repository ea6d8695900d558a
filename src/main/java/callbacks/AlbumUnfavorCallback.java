/*
 * Forwards the success flag of an album unlike to FollowViewHolder.undoFavor, along with the row
 * holder and video info captured at creation, so the result lands on the row that started the
 * request.
 */
package callbacks;

import app.discover.FollowVideoAdapter;
import app.favor.FavorResultCallback;
import cn.garbevel.common.bean.UserTrendsBean;

/**
 * The result of cancelling an album like, handed to the row's undoFavor.
 */
public final class AlbumUnfavorCallback implements FavorResultCallback {
    private final FollowVideoAdapter.FollowViewHolder holder;
    private final UserTrendsBean.DataBean.VideoInfo info;

    public AlbumUnfavorCallback(int kind, FollowVideoAdapter.FollowViewHolder holder, UserTrendsBean.DataBean.VideoInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onResult(boolean success) {
        FollowVideoAdapter.FollowViewHolder.undoFavor(holder, info, success);
    }
}
