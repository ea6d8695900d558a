/*
 * Requests up to ten of an activity's latest albums from ApiUrls.latestAlbumsUrl, for a callback
 * typed as VideoListBean.
 */
package app.activity.request;

import app.api2.ApiUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.activity.bean.VideoListBean;

public final class VideoListTask extends JSONHttpTask<VideoListBean> {
    public VideoListTask(final String activityId, final long startTime, final NetCallback<VideoListBean> netCallback) {
        super(ApiUrls.latestAlbumsUrl, netCallback);
        addParams("activity_id", activityId);
        addParams("limit", 10);
        // Only values above -1 are sent, so -1 leaves out start_t, while 0 is still sent as
        // start_t=0.
        if (startTime > -1) {
            addParams("start_t", startTime);
        }
    }
}
