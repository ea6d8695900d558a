/*
 * Posts the user's mid to the balance endpoint; the answer is parsed as a wrapped
 * AccountBalanceBean and handed to the callback once the caller runs the task.
 */
package cn.lanvabex.lib.live.request;

import api.ApiHost;
import cn.garbevel.common.base.NetResultWrap;
import cn.lanvabex.lib.live.bean.AccountBalanceBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/** The coin balance of the signed-in user. */
public final class AccountBalanceRequest extends JSONHttpTask<NetResultWrap<AccountBalanceBean>> {

    public AccountBalanceRequest(Integer mid, String token, NetCallback callback) {
        super(ApiHost.baseUrl + "/v1/live/recharge/balance", callback);
        addParams("mid", mid);
    }
}
