/*
 * Builds a request to the messageCatalog path, typed to MessageCatalogResponse. The constructor
 * adds nothing beyond the path and callback.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.MessageCatalogResponse;

public final class MessageCatalogTask extends JSONHttpTask<MessageCatalogResponse> {
    public MessageCatalogTask(NetCallback<MessageCatalogResponse> callback) {
        super(ApiConstants.ApiPaths.messageCatalog, callback);
    }
}
