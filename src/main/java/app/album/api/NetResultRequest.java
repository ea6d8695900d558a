/*
 * Builds a request to a caller-given URL from a raw parameter map, with the result typed only as a
 * raw NetResultWrap.
 */
package app.album.api;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NetResultRequest extends JSONHttpTask<NetResultWrap> {
    public NetResultRequest(String url, HashMap requestParam, NetCallback callback) {
        super(url, callback);
        // Each key is cast to String, while values pass through unchanged.
        for (Map.Entry entry : (Set<Map.Entry>) requestParam.entrySet()) {
            addParams((String) entry.getKey(), entry.getValue());
        }
    }
}
