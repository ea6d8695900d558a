/*
 * Builds a request typed to AuthorWorksBean through one of two constructors that use different
 * paths. The first sends only a mid to ActivityEndpoints.activityList; the second sends a paged
 * activity query of 10 items to ApiUrls.albumsByMidUrl.
 */
package app.net.task;

import app.api2.ApiUrls;
import cn.garbevel.common.utils.ParseUtils;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import endpoints.ActivityEndpoints;

public final class ActivityTask extends JSONHttpTask<AuthorWorksBean> {

    public ActivityTask(long mid, NetCallback callback) {
        super(ActivityEndpoints.activityList, callback);
        addParams("mid", mid);
    }

//    获取活动信息/知识/声音
    public ActivityTask(String activityId,String mid,long startT,NetCallback callback){
        super(ApiUrls.albumsByMidUrl, callback);
        addParams("activity_id",activityId); addParams("limit",10); addParams("mid", ParseUtils.parseIn(mid)); addParams("return_author_info",true);
        // start_t is left out when startT is -1 or lower, so -1 sends no cursor at all, while 0 is
        // still sent as start_t=0.
        if (startT > -1){
            addParams("start_t",startT);
        }
    }
}
