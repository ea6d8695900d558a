/*
 * Builds a string-result request to the logout path, and the constructor adds no parameters.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.StringHttpTask;

public final class PageStringTask extends StringHttpTask {
    public PageStringTask(NetCallback callback) {
        super(ApiConstants.ApiPaths.logout, callback);
    }
}
