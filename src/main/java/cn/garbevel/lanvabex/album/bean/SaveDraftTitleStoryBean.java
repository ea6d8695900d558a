/*
 * Holds a network result extending NetResultBase, with detail and msg strings and a DataBean that,
 * unlike the other draft results, has only ok and ver.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveDraftTitleStoryBean extends NetResultBase {
    private DataBean data;
    private String   detail;
    private String   msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    @Override
    public String toString() {
        // A null data prints as an empty value after data=; detail and msg are quoted even when
        // null.
        return "SaveDraftTemplateBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Both fields are ints that stay 0 until set; this DataBean has no expected_du.
     */
    public static class DataBean {
        private int ok;
        private int ver;

        public int getOk() {
            return ok;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }

        public int getVer() {
            return ver;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

        @Override
        public String toString() {
            // Renders both fields in declaration order.
            return "DataBean{" +
                    "ok=" + ok +
                    ", ver=" + ver +
                    '}';
        }
    }
}
