package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.live.UserVerificationBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The real-name check of a user: type 1 the state, 2 a verification token, 3 the result. */
public final class VerificationInfoRequest extends JSONHttpTask<NetResultWrap<UserVerificationBean>> {

    public VerificationInfoRequest(int type, int mid, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/verification/info", callback);
        addParams("type", type);
        addParams("mid", mid);
    }
}
