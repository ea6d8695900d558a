/*
 * Posts the anchor's mid to the types endpoint; the answer is parsed as a wrapped LiveTypeBean and
 * handed to the callback once the caller runs the task.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.LiveTypeBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The live types an anchor may pick. */
public final class LiveTypeRequest extends JSONHttpTask<NetResultWrap<LiveTypeBean>> {

    public LiveTypeRequest(int mid, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/types", callback);
        addParams("mid", mid);
    }
}
