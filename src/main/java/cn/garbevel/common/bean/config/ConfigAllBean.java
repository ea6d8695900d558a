/*
 * Response holder for the all-config request: besides what NetResultBase carries, it keeps detail
 * and msg strings and a nested ConfigBean of four feature flags and a host list. ConfigAllTask is
 * typed to deliver this class. Callers reach the flags through getData, which returns null until
 * setData has run, and then through ConfigBean's getters.
 */
package cn.garbevel.common.bean.config;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class ConfigAllBean extends NetResultBase {

    private ConfigBean data;
    private String detail;
    private String msg;

    public ConfigBean getData() {
        return data;
    }

    public void setData(ConfigBean data) {
        this.data = data;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Serializable; its four booleans stay false and sign_hosts stays null until a setter runs.
     */
    public static class ConfigBean implements Serializable {

        /**
         * Fields are package-private, so classes in this package can read or write them without
         * the accessors.
         */
        boolean is_new_user;
        boolean live_enabled;
        boolean jian_enabled;
        boolean show_recommend_info;

        List<String> sign_hosts;

        /**
         * Uses a get prefix while the other three flags use is, so this flag is read only through
         * getIs_new_user.
         */
        public boolean getIs_new_user() {
            return is_new_user;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * bean.
         */
        public List<String> getSign_hosts() {
            return sign_hosts;
        }

        public boolean isJian_enabled() {
            return jian_enabled;
        }

        public boolean isLive_enabled() {
            return live_enabled;
        }

        public boolean isShow_recommend_info() {
            return show_recommend_info;
        }

        public void setIs_new_user(boolean is_new_user) {
            this.is_new_user = is_new_user;
        }

        public void setJian_enabled(boolean jian_enabled) {
            this.jian_enabled = jian_enabled;
        }

        public void setLive_enabled(boolean live_enabled) {
            this.live_enabled = live_enabled;
        }

        public void setShow_recommend_info(boolean show_recommend_info) {
            this.show_recommend_info = show_recommend_info;
        }

        public void setSign_hosts(List<String> sign_hosts) {
            this.sign_hosts = sign_hosts;
        }
    }
}
