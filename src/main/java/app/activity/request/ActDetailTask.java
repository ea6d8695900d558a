/*
 * Builds the detail request for one activity, sending its id and proj=app to ApiUrls.detailUrl.
 * The reply reaches the callback typed as ActDetailNewBean.
 */
package app.activity.request;

import app.api2.ApiUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;

public final class ActDetailTask extends JSONHttpTask<ActDetailNewBean> {
    public ActDetailTask(final String activityId, final NetCallback<ActDetailNewBean> netCallback) {
        super(ApiUrls.detailUrl, netCallback);
        addParams("activity_id", activityId);
        addParams("proj", "app");
    }
}
