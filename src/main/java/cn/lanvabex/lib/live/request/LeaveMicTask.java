/*
 * Posts the viewer's mid and the live id to the mic leave endpoint; the answer is parsed as a
 * NetResultBase for the callback once the caller runs the task.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** A viewer leaves the mic, or withdraws the request. */
public final class LeaveMicTask extends JSONHttpTask<NetResultBase> {

    public LeaveMicTask(long mid, String liveId, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/mic/leave", callback);
        addParams("mid", mid);
        addParams("live_id", liveId);
    }
}
