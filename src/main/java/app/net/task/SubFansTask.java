/*
 * Builds a paged subOrFansList request of 20 items for the user sent as visited_mid. The caller's
 * type value is sent as type, and startT is sent unchanged as the cursor.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.SubFansBean;

public final class SubFansTask extends JSONHttpTask<SubFansBean> {
    public SubFansTask(int type, long mid, long startT,NetCallback<SubFansBean> callback) {
        super(ApiConstants.ApiPaths.subOrFansList, callback);
        addParams("visited_mid", mid);
        addParams("limit", 20);
        addParams("start_t", startT);
        addParams("type", type);
    }
}
