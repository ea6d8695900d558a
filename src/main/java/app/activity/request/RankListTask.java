/*
 * Requests an album ranking for one activity from ApiUrls.albumRankUrl. rank_type is sent
 * unchanged, so the caller's string decides which ranking is asked for.
 */
package app.activity.request;

import app.api2.ApiUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.activity.bean.VideoListBean;

public final class RankListTask extends JSONHttpTask<VideoListBean> {
    public RankListTask(final String activityId, final String rankType, final NetCallback<VideoListBean> netCallback) {
        super(ApiUrls.albumRankUrl, netCallback);
        addParams("activity_id", activityId);
        addParams("rank_type", rankType);
    }
}
