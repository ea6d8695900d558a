/*
 * Builds a customerAddFeedback request typed to NetResultBase, whose only parameter is the
 * caller's text under txt. No length or empty check is made.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class TextSubmitTask extends JSONHttpTask<NetResultBase> {
    public TextSubmitTask(String txt, NetCallback<NetResultBase> callback) {
        super(ApiConstants.ApiPaths.customerAddFeedback, callback);
        addParams("txt", txt);
    }
}
