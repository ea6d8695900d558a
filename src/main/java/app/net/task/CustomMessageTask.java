/*
 * Builds a paged customerMessages request of 20 items starting at start_t.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.CustomMessage;

public final class CustomMessageTask extends JSONHttpTask<CustomMessage> {

    public CustomMessageTask(int type,long startT, NetCallback<CustomMessage> callback) {
        super(ApiConstants.ApiPaths.customerMessages, callback);
        // The type argument is sent under the key comparsion, not type, so the server field name
        // differs from the constructor's parameter name.
        addParams("comparsion", type);
        addParams("limit", 20);
        addParams("start_t", startT);
    }
}
