/*
 * Builds a paged sysMessages request of 20 items starting at start_t. Unlike MessageListTask it
 * takes no type, so only the cursor changes between calls.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.SysMessageListBean;

public final class SysMessageListTask extends JSONHttpTask<SysMessageListBean> {
    public SysMessageListTask(long startT, NetCallback<SysMessageListBean> callback) {
        super(ApiConstants.ApiPaths.sysMessages, callback);
        addParams("limit", 20);
        addParams("start_t", startT);
    }
}
