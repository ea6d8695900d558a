/*
 * Requests a page of an activity's hot albums from ApiUrls.hotAlbumsUrl. It asks for ten starting
 * at the given offset, and also sends the user's mobile as token and a qs string QSUtils builds
 * for 504x672.
 */
package app.activity.request;

import app.api2.ApiUrls;
import app.user.UserRouter;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.activity.bean.HotAlbumBean;

public final class HotAlbumTask extends JSONHttpTask<HotAlbumBean> {
    public HotAlbumTask(final String activityId, final long offset, final NetCallback<HotAlbumBean> netCallback) {
        super(ApiUrls.hotAlbumsUrl, netCallback);
        addParams("token", UserRouter.getUserMobile());
        addParams("activity_id", activityId);
        addParams("limit", 10);
        addParams("offset", offset);
        addParams("qs", QSUtils.getQS("504x672"));
    }
}
