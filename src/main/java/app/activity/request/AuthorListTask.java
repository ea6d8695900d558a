/*
 * Requests the author ranking for one activity from ApiUrls.authorRankUrl, sending only
 * activity_id. The result reaches the given callback, typed as AuthorListBean.
 */
package app.activity.request;

import app.api2.ApiUrls;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.activity.AuthorListNetCallback;
import cn.garbevel.lanvabex.activity.bean.AuthorListBean;

public final class AuthorListTask extends JSONHttpTask<AuthorListBean> {
    public AuthorListTask(final String activityId, final AuthorListNetCallback netCallback) {
        super(ApiUrls.authorRankUrl, netCallback);
        addParams("activity_id", activityId);
    }
}
