/*
 * Builds a request to a caller-given URL from a raw parameter map, expecting a NetResultWrap of
 * LoopRequestResult.
 */
package app.album.api;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.LoopRequestResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LoopRequest extends JSONHttpTask<NetResultWrap<LoopRequestResult>> {
    public LoopRequest(String url, HashMap requestParam, NetCallback callback) {
        super(url, callback);
        // Parameters are added in the HashMap's iteration order, and keys must be Strings or the
        // cast fails.
        for (Map.Entry entry : (Set<Map.Entry>) requestParam.entrySet()) {
            addParams((String) entry.getKey(), entry.getValue());
        }
    }
}
