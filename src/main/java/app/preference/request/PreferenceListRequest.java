/*
 * Wraps the onboarding interest-list endpoint in a JSON task whose parsed PreferenceBean goes to
 * the given callback.
 */
package app.preference.request;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.preference.bean.PreferenceBean;

/**
 * The interests offered at onboarding.
 */
public final class PreferenceListRequest extends JSONHttpTask<PreferenceBean> {
    public PreferenceListRequest(NetCallback<PreferenceBean> callback) {
        // No token or other parameter is added, so the path alone defines the request.
        super(ApiConstants.ApiPaths.interestGetList, callback);
    }
}
