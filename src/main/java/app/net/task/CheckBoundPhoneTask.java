/*
 * Builds a bindingCheckBindedPhone request typed to CheckBindedPhoneBean. It sends the session
 * token, a phone number and that number's numeric country code.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.CheckBindedPhoneBean;

public final class CheckBoundPhoneTask extends JSONHttpTask<CheckBindedPhoneBean> {

    /**
     * @param oldPhone         绑定的手机号
     * @param oldPhoneCountryCode 国家码 eg:86
     */
    public CheckBoundPhoneTask(String oldPhone, int oldPhoneCountryCode,
                               NetCallback<CheckBindedPhoneBean> callBack) {
        super(ApiConstants.ApiPaths.bindingCheckBindedPhone, callBack);
        addParams("token", UserSession.getToken());
        //目标手机号
        addParams("old_phone_num", oldPhone);
        // The country code is sent as its own int field instead of being joined to the number, so
        // the two reach the server as separate parameters.
        addParams("country_code",oldPhoneCountryCode);
    }
}
