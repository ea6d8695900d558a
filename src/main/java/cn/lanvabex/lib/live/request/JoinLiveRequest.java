package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.live.manage.LiveApi;

/**
 * Tells the server who is in a live room: state "11" a viewer enters, "01" the anchor comes back,
 * "00" the anchor leaves. A ret of 1026 means the live has ended.
 */
public final class JoinLiveRequest extends JSONHttpTask<NetResultWrap<Object>> {

    public JoinLiveRequest(long mid, String liveId, String state, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/room_state", callback);
        addParams("mid", mid);
        addParams("live_id", liveId);
        addParams("state", state);
    }

    public JoinLiveRequest(long mid, String liveId, String state, ResultCallback<Object> callback) {
        this(mid, liveId, state, new LiveApi.Result<>(callback));
    }
}
