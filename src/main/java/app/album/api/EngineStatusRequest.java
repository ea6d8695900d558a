/*
 * Builds a request to a caller-given URL by copying each entry of requestParam into its
 * parameters, expecting an EngineStatusWrapper result.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.EngineStatusWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class EngineStatusRequest extends JSONHttpTask<EngineStatusWrapper> {
    public EngineStatusRequest(String url, HashMap requestParam, NetCallback callback) {
        super(url, callback);
        // Keys are cast to String, so a non-String key throws ClassCastException, and a null map
        // throws as well.
        for (Map.Entry entry : (Set<Map.Entry>) requestParam.entrySet()) {
            addParams((String) entry.getKey(), entry.getValue());
        }
    }
}
