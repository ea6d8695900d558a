/*
 * Builds a paged hotMessages request of 20 items with the caller's type. startT is sent unchanged,
 * with no check for negative values.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.MessageListBean;

public final class MessageListTask extends JSONHttpTask<MessageListBean> {
    public MessageListTask(int type, long startT, NetCallback callback) {
        super(ApiConstants.ApiPaths.hotMessages, callback);
        addParams("limit", 20);
        addParams("start_t", startT);
        addParams("type", type);
    }
}
