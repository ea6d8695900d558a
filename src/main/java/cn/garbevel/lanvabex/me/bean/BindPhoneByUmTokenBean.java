package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * The answer of binding a phone by a carrier token
 * (/v1/account/binding/binding_phone_num_by_um_token).
 */
public class BindPhoneByUmTokenBean extends NetResultBase {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
