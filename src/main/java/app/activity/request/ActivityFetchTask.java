package app.activity.request;

import app.api2.ApiUrls;
import app.user.UserRouter;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import com.google.gson.Gson;
import okhttp3.Response;
import service.ActivityApiAlt;

/**
 * Raw JSONHttpTask, whose superclass names no model: each form keeps the model its caller reads
 * (TemplateDataManager the template list, WallPresenter the blessing wall) and parses into it.
 */
public final class ActivityFetchTask extends JSONHttpTask {
    private final Class<?> model;

    public ActivityFetchTask(final NetCallback netCallback) {
        super(ActivityApiAlt.fetchUrl, netCallback);
        model = TemplateAllBean.class;
    }

    /**
     * The activity form uses a different URL. It always asks for 30 entries and sends the user's
     * mobile as "token".
     */
    public ActivityFetchTask(final String activityId, final NetCallback netCallback) {
        super(ApiUrls.blessingWallInfoUrl, netCallback);
        model = BlessingWallBean.class;
        addParams("activity_id", activityId);
        addParams("fetch_num", 30);
        addParams("token", UserRouter.getUserMobile());
    }

    @Override
    public void processResponse(Response response) {
        try {
            mJSONModel = new Gson().fromJson(response.body().string(), model);
            onSuccess();
        } catch (Exception ex) {
            onException(ex);
        }
    }
}
