package app.preference.request;

import java.util.List;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.preference.bean.NetResultBean;

/**
 * Saves the onboarding choice, the gender or the interests; a null value is not sent.
 */
public final class SubmitPreferenceRequest extends JSONHttpTask<NetResultBean> {
    public SubmitPreferenceRequest(Integer sex, List<Integer> interestIds, NetCallback<NetResultBean> callback) {
        super(ApiConstants.ApiPaths.interestSetList, callback);
        if (sex != null) {
            addParams("sex", sex);
        }
        if (interestIds != null) {
            addParams("interest_ids", interestIds);
        }
    }
}
