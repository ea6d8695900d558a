/*
 * Response model for app configuration. It carries msg, detail and a ConfigBean of feature flags
 * plus a list of hosts, and inherits ret and isSuccess from BaseResponseModel.
 */
package cn.lanvabex.lib.collect.model;

import java.io.Serializable;
import java.util.List;

public class ConfigMode extends BaseResponseModel {

    private String msg;
    private ConfigBean data;

    private String detail;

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
     * Serializable, so the flags can be stored or passed in a Bundle on their own, apart from the
     * outer response.
     */
    public static class ConfigBean implements Serializable{
        /**
         * The field names use snake_case, and the getters and setters keep that form, as in
         * isIs_new_user. Each boolean is false until it is set.
         */
        boolean is_new_user;

        public List<String> getSign_hosts() {
            return sign_hosts;
        }

        public void setSign_hosts(List<String> sign_hosts) {
            this.sign_hosts = sign_hosts;
        }

        /**
         * There is no default list, so getSign_hosts returns null until a list is set.
         */
        List<String> sign_hosts;
        boolean show_recommend_info;

        boolean live_enabled;

        boolean jian_enabled;

        public boolean isIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(boolean is_new_user) {
            this.is_new_user = is_new_user;
        }

        public boolean isShow_recommend_info() {
            return show_recommend_info;
        }

        public void setShow_recommend_info(boolean show_recommend_info) {
            this.show_recommend_info = show_recommend_info;
        }

        public boolean isLive_enabled() {
            return live_enabled;
        }

        public void setLive_enabled(boolean live_enabled) {
            this.live_enabled = live_enabled;
        }

        public boolean isJian_enabled() {
            return jian_enabled;
        }

        public void setJian_enabled(boolean jian_enabled) {
            this.jian_enabled = jian_enabled;
        }
    }
}
