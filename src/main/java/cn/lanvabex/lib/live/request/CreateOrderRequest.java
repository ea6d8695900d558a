package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.AppOrderBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** Creates a WeChat Pay order for a coin package; the server answers the unpaid order's payment request. */
public final class CreateOrderRequest extends JSONHttpTask<NetResultWrap<AppOrderBean>> {

    public CreateOrderRequest(Integer mid, String coinCode, Integer amount, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/recharge/create_order", callback);
        addParams("mid", mid);
        addParams("product_id", coinCode);
        addParams("amount", amount);
    }
}
