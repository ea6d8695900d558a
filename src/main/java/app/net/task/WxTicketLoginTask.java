/*
 * Builds a wxLoginCheckTicket request whose only parameter is the caller's ticket. The result is
 * typed to WxLoginBean, like the other login tasks.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

public final class WxTicketLoginTask extends JSONHttpTask<WxLoginBean> {

    public WxTicketLoginTask(String ticket, NetCallback callback) {
        super(ApiConstants.ApiPaths.wxLoginCheckTicket, callback);
        addParams("ticket", ticket);
    }
}
