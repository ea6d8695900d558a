/*
 * Builds a JSON HTTP request to the A/B test URL, with the app name and slot id as parameters and
 * the result typed as AbTestListMode for the callback.
 */
package app.net.tasks;

import app.config.ApiConfig.ApiUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.collect.model.AbTestListMode;

public final class AbTestTask extends JSONHttpTask<AbTestListMode> {

    public AbTestTask(String appName, String slotId, NetCallback<AbTestListMode> netCallback) {
        super(ApiUrls.abTestUrl, netCallback);

        addParams("appName", appName);
        addParams("slotId", slotId);
    }
}
