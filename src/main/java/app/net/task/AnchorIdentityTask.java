package app.net.task;

import api.ApiHost;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.AnchorIdentityBean;

/** Asks whether a user is a live anchor (their role), for the profile page's tabs. */
public final class AnchorIdentityTask extends JSONHttpTask<AnchorIdentityBean> {
    public AnchorIdentityTask(long mid, NetCallback<AnchorIdentityBean> callback) {
        super(ApiHost.getBaseUrl() + "/v1/live/anchor_identity", callback);
        addParams("visited_mid", mid);
    }
}
