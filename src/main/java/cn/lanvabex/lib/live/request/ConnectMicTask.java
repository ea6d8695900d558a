/*
 * Posts the viewer's mid and the live id to the mic apply endpoint; the answer is parsed as a
 * JoinMicBean for the callback once the caller runs the task.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.lanvabex.lib.live.bean.JoinMicBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** A viewer asks to join the anchor on mic. */
public final class ConnectMicTask extends JSONHttpTask<JoinMicBean> {

    public ConnectMicTask(long mid, String liveId, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/mic/apply", callback);
        addParams("mid", mid);
        addParams("live_id", liveId);
    }
}
