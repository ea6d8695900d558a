package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.BindPhoneVerificationByUmBean;

/**
 * Binds a phone number to the logged-in account using a verification code, country code and
 * number.
 */
public final class BindPhoneVerificationTask extends JSONHttpTask<BindPhoneVerificationByUmBean> {

    /**
     *
     * @param verificationCode 验证码
     * @param type  type 1:litb 2:weixin 设置此字段可以修改账号的名字，如果不设置，后台
     *             可以随机生成一个名字,此为原来的
     * @param countryCode  国家码数字格式
     * @param phoneNumber 手机号
     */
    public BindPhoneVerificationTask(String verificationCode,int type,int countryCode, String phoneNumber,
                                  NetCallback<BindPhoneVerificationByUmBean> callback) {
        super(ApiConstants.ApiPaths.bindingPhoneByVerificationCode, callback);
        // The session token is read once at construction, so a later login change does not reach a
        // task that is already built.
        addParams("token", UserSession.getToken());
        //验证码
        addParams("verification_code", verificationCode);
        //type 1:litb 2:weixin 设置此字段可以修改账号的名字，如果不设置，后台可以随机生成一个名字,此为原来的
        addParams("type", type);
        //国家码数字格式
        addParams("country_code",countryCode);
        //手机号
        addParams("phone_number",phoneNumber);
    }
}
