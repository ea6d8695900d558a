/*
 * Builds a bindingSendPhoneCode request typed to VerificationCodeBean. It sends the session token,
 * the phone number, its numeric country code and a type chosen by the caller.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.VerificationCodeBean;

/**
 * <p>
 * 功能：获取验证码
 */

public final class VerificationCodeTask extends JSONHttpTask<VerificationCodeBean> {

    public VerificationCodeTask(int countryCode, String phoneNum, int type,
                                NetCallback<VerificationCodeBean> callback) {
        super(ApiConstants.ApiPaths.bindingSendPhoneCode, callback);
        addParams("token", UserSession.getToken());
        addParams("country_code", countryCode);
        addParams("phone_number", phoneNum);
        // type is sent as given and is not range-checked here, so any int value reaches the
        // request.
        addParams("type", type);
    }
}
