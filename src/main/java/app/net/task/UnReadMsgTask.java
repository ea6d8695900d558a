/*
 * Builds a request to the unreadCount path, typed to UnReadMsgBean. The constructor adds nothing
 * beyond the path and callback.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;

public final class UnReadMsgTask extends JSONHttpTask<UnReadMsgBean> {
    public UnReadMsgTask(NetCallback<UnReadMsgBean> callback) {
        super(ApiConstants.ApiPaths.unreadCount, callback);
    }
}
