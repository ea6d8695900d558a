/*
 * Builds a JSON HTTP task that subscribes to or unsubscribes from one user, identified by
 * visited_mid, with the endpoint chosen by the flag.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class DynamicShareRequest extends JSONHttpTask<NetResultBase> {
    public DynamicShareRequest(boolean unsubscribe, long visitedMid, NetCallback netCallback) {
        // true selects fansUnsubscribeAlt and false selects fansSubscribeAlt.
        super(unsubscribe ? ApiConstants.ApiPaths.fansUnsubscribeAlt : ApiConstants.ApiPaths.fansSubscribeAlt, netCallback);
        addParams("visited_mid", Long.valueOf(visitedMid));
        // Page parameters use the fixed name dynamicSharePage.
        addPageParams("dynamicSharePage");
    }
}
