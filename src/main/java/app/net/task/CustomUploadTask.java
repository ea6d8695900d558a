/*
 * Builds a request to the cusmsgPostFileMsg path, typed to CustomUploadBean. The constructor adds
 * no parameters beyond the path and callback.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.CustomUploadBean;

public final class CustomUploadTask extends JSONHttpTask<CustomUploadBean> {

    public CustomUploadTask(NetCallback<CustomUploadBean> netCallback) {
        super(ApiConstants.ApiPaths.cusmsgPostFileMsg, netCallback);
    }
}
