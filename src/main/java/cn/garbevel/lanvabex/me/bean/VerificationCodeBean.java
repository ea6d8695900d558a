package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * The answer of sending an SMS code (/v1/account/binding/send_phone_num_verification_code).
 */
public class VerificationCodeBean extends NetResultBase {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
