/*
 * Builds the reply to an NPS survey, sending its id, the answer list and the submit and cancel
 * flags to the submit-reply endpoint.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

import java.util.List;

public final class NpsReplyRequest extends JSONHttpTask<BaseResultBean> {
    public NpsReplyRequest(String id, boolean submit, boolean cancel, List<NpsInfo.NpsDataBean.ReplyBean.AnswerBean> answerList, NetCallback<BaseResultBean> callback) {
        super(ApiEndpoints.UrlPaths.npsSubmitReplyUrl, callback);
        // Both flags are sent exactly as given; the constructor does not check how they combine.
        addParams("cancel", cancel);
        addParams("id", id);
        addParams("answer", answerList);
        addParams("submit", submit);
    }
}
