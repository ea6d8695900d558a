/*
 * Builds a JSON HTTP task with no parameters for the profileUserTopics endpoint and delivers the
 * parsed TopicsInfoBean to the callback.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

public final class TopicsInfoRequest extends JSONHttpTask<TopicsInfoBean> {
    public TopicsInfoRequest(NetCallback<TopicsInfoBean> netCallback) {
        super(ApiConstants.ApiPaths.profileUserTopics, netCallback);
    }
}
