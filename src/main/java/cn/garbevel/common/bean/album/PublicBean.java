/*
 * Carries a UserDate payload plus detail and msg strings alongside NetResultBase, with plain
 * getters and setters and no checks.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.base.NetResultBase;

public class PublicBean extends NetResultBase {

    private UserDate data;
    private String detail;
    private String msg;

    public UserDate getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(UserDate data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Unlike PlayDetailBean's nested classes, UserDate is not Serializable; id reads 0 and sub_msg
     * reads null when never set.
     */
    public static class UserDate {

        private long id;
        private String sub_msg;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSub_msg() {
            return sub_msg;
        }

        public void setSub_msg(String sub_msg) {
            this.sub_msg = sub_msg;
        }
    }
}
