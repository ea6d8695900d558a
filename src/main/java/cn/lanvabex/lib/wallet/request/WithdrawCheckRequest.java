package cn.lanvabex.lib.wallet.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** Whether the user may withdraw this income: 1 yes, 1003 real-name check first. */
public final class WithdrawCheckRequest extends JSONHttpTask<NetResultWrap> {

    public WithdrawCheckRequest(String incomeCode, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/wallet/withdraw_check", callback);
        addParams("income_code", incomeCode);
    }
}
