package cn.lanvabex.lib.im.request;

import api.ApiHost;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.im.bean.SigBean;

/** Fetches the IM user signature of mid (a guest passes its temporary id). */
public final class UserSigRequest extends JSONHttpTask<SigBean> {

    public UserSigRequest(int mid, String tempId, long requestId, NetCallback<SigBean> callback) {
        super(ApiHost.baseUrl + "/v1/live/im/user_sig", callback);
        addParams("mid", mid);
        addParams("temp_id", tempId);
        addParams("request_id", requestId);
    }
}
