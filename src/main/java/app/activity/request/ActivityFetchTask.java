package app.activity.request;

import app.api2.ApiUrls;
import app.user.UserRouter;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import service.ActivityApiAlt;

/**
 * Raw JSONHttpTask, so the response type is not fixed by this class.
 */
public final class ActivityFetchTask extends JSONHttpTask {
    public ActivityFetchTask(final NetCallback netCallback) {
        super(ActivityApiAlt.fetchUrl, netCallback);
    }

    /**
     * The activity form uses a different URL. It always asks for 30 entries and sends the user's
     * mobile as "token".
     */
    public ActivityFetchTask(final String activityId, final NetCallback netCallback) {
        super(ApiUrls.blessingWallInfoUrl, netCallback);
        addParams("activity_id", activityId);
        addParams("fetch_num", 30);
        addParams("token", UserRouter.getUserMobile());
    }
}
