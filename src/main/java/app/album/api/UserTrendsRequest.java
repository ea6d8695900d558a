/*
 * Builds an album state request for the single album id stored in MMKV under albumId, together
 * with the caller's segment flag.
 */
package app.album.api;

import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.collect.utils.MmkvUtils;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;

public final class UserTrendsRequest extends JSONHttpTask<UserTrendsBean> {
    public UserTrendsRequest(boolean isSegment, NetCallback<UserTrendsBean> callback) {
        super(ApiEndpoints.UrlPaths.albumStateUrl, callback);
        ArrayList<Long> albumIds = new ArrayList<>();
        albumIds.add(Long.valueOf(MmkvUtils.decodeLong("albumId")));
        // The id list is converted to a one-element Long array before it is added as ids.
        addParams("ids", albumIds.toArray(new Long[0]));
        addParams("is_seg_album", isSegment);
    }
}
