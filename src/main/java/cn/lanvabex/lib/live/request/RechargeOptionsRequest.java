/*
 * Builds a JSON HTTP task that asks the recharge options endpoint under ApiHost.baseUrl for the
 * coin packages. Its result is typed as a NetResultWrap of RechargeOptionsBean for the callback.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.RechargeOptionsBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The coin packages on sale. */
public final class RechargeOptionsRequest extends JSONHttpTask<NetResultWrap<RechargeOptionsBean>> {

    public RechargeOptionsRequest(Integer mid, String token, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/recharge/options", callback);
        // Only mid is sent; token is not added to the request.
        addParams("mid", mid);
    }
}
