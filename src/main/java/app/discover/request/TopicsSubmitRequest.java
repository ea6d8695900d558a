/*
 * Builds a JSON HTTP task that sends the given topics list as one parameter to updateTopicsOrder,
 * with the reply parsed into NetResultBase.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.ArrayList;

public final class TopicsSubmitRequest extends JSONHttpTask<NetResultBase> {
    public TopicsSubmitRequest(ArrayList topics, NetCallback netCallback) {
        super(ApiConstants.ApiPaths.updateTopicsOrder, netCallback);
        addParams("topics", topics);
    }
}
