/*
 * Wraps the onboarding gender-list endpoint in a JSON task whose parsed SexChoiceBean goes to the
 * given callback.
 */
package app.preference.request;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.preference.bean.SexChoiceBean;

/**
 * The gender choices offered at onboarding.
 */
public final class SexChoiceRequest extends JSONHttpTask<SexChoiceBean> {
    public SexChoiceRequest(NetCallback<SexChoiceBean> callback) {
        // No token or other parameter is added, so the path alone defines the request.
        super(ApiConstants.ApiPaths.interestSexList, callback);
    }
}
