/*
 * Extends NetResultBase with a DataBean and detail and msg strings. The DataBean holds ok and ver
 * ints and a long expected_du, all with plain accessors.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveCoverInfoBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;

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

    public static class DataBean {

        /**
         * ok, ver and expected_du all start at 0, so an unset DataBean reads as all zeros. No
         * toString is declared, so logging one prints Object's default class name and hash.
         */
        private int ok;
        private int ver;
        private long expected_du;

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

        public long getExpected_du() {
            return expected_du;
        }

        public void setExpected_du(long expected_du) {
            this.expected_du = expected_du;
        }
    }
}
