package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.JoinMicListBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The join-mic requests of a live: the one on mic and the queue. */
public final class JoinMicListTask extends JSONHttpTask<NetResultWrap<JoinMicListBean>> {

    public JoinMicListTask(long liveId, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/mic/list", callback);
        addParams("live_id", liveId);
    }
}
