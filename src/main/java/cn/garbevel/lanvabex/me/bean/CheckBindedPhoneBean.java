/*
 * Read through getters only. data holds a single boolean, which reads false when unset because a
 * Java boolean defaults to false.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * Whether the number typed is the one bound now (/v1/account/binding/check_binded_phone_num).
 */
public class CheckBindedPhoneBean extends NetResultBase {
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private boolean is_old_phone_num;

        public boolean isIs_old_phone_num() {
            return is_old_phone_num;
        }
    }
}
