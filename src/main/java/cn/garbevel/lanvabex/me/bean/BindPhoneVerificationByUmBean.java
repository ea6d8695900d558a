package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * The answer of binding a phone by an SMS code
 * (/v1/account/binding/binding_phone_num_by_verification_code).
 */
public class BindPhoneVerificationByUmBean extends NetResultBase {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
