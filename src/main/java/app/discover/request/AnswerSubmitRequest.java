/*
 * Builds a JSON HTTP task for the npsSubmitReply endpoint whose reply is parsed into
 * BaseResultBean, posting the given id with the answer list.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.List;

public final class AnswerSubmitRequest extends JSONHttpTask<BaseResultBean> {

    public AnswerSubmitRequest(String id, List answers, NetCallback netCallback) {
        super(ApiConstants.ApiPaths.npsSubmitReply, netCallback);
        addParams("id", id);
        addParams("answer", answers);
        // This constructor always sends submit as false.
        addParams("submit", false);
    }
}
