/*
 * Builds a paged praisesAndSharesMessages request of 20 items starting at start_t. It is tagged
 * through addPageParams with the fixed page name messagePage rather than one supplied by the
 * caller.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean;

public final class SharePraiseMsgListTask extends JSONHttpTask<SharePraiseMsgListBean> {

    public SharePraiseMsgListTask(long startT, NetCallback<SharePraiseMsgListBean> callback) {
        super(ApiConstants.ApiPaths.praisesAndSharesMessages, callback);
        addParams("limit", 20);
        addParams("start_t", startT);
        addPageParams("messagePage");
    }
}
