/*
 * Builds a JSON HTTP task that fetches trends from startTime onward, 20 at a time, either for a
 * visited user or from the userFavorTrends endpoint. It also asks for images through two fixed
 * image-processing query strings.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class UserTrendsRequest extends JSONHttpTask<UserTrendsBean> {
    public UserTrendsRequest(boolean visitedUser, long visitedMid, long startTime, NetCallback<UserTrendsBean> netCallback) {
        super(visitedUser ? ApiConstants.ApiPaths.albumUserTrends : ApiConstants.ApiPaths.userFavorTrends, netCallback);
        addParams("limit", 20);
        addParams("start_t", Long.valueOf(startTime));
        // Only the visited-user endpoint gets visited_mid; the other endpoint gets fixed share
        // dimensions of 300 wide by 240 high instead.
        if (visitedUser) {
            addParams("visited_mid", Long.valueOf(visitedMid));
        } else {
            addParams("share_height", 240);
            addParams("share_width", 300);
        }
        // h_qs asks for a 120x120 center crop and qs for a 280x420 center crop, both as interlaced
        // JPEG.
        String qs = "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg";
        addParams("h_qs", qs);
        String qs1 = "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg";
        addParams("qs", qs1);
    }
}
