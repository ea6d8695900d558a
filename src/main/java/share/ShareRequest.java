/*
 * The constructor adds the item and album ids, profile mid, recommendation sign and topic, then
 * the page parameters. The reply is parsed as a NetResultBase.
 */
package share;

import api.ApiHost;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.HashMap;

/** Tells the server an album (or other shared item) was shared, so it counts the share. */
public final class ShareRequest extends JSONHttpTask<NetResultBase> {
    public ShareRequest(String page, long profileMid, long id, long albumId, String sign, String topic,
                        HashMap ab, NetCallback callback) {
        super(ApiHost.getBaseUrl() + "/v1/album/share", callback);
        addParams("id", id);
        addParams("album_id", albumId);
        addParams("profile_mid", profileMid);
        addParams("rec_sign", sign);
        addParams("rec_topic", topic);
        // A null ab map sends no ab parameter at all.
        if (ab != null) {
            addParams("ab", ab);
        }
        addPageParams(page);
    }
}
