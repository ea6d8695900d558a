/*
 * Response model extending NetResultBase, shaped like the sample JSON below. data holds a long
 * expected_du and two ints, ok and ver, alongside detail and msg strings, each read and written
 * through a getter and setter.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveCoverInfoBean extends NetResultBase{

    /**
     * data : {"expected_du":1609773659,"ok":1,"ver":1}
     * detail : string
     * msg : string
     */

    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nested payload. It uses primitives, so a field absent from the response cannot be told apart
     * from an explicit 0.
     */
    public static class DataBean {
        /**
         * expected_du : 1609773659
         * ok : 1
         * ver : 1
         */

        private long expected_du;
        /**
         * Both ok and ver are ints and read 0 until set.
         */
        private int ok;
        private int ver;

        public long getExpected_du() {
            return expected_du;
        }

        public int getOk() {
            return ok;
        }

        public int getVer() {
            return ver;
        }

        public void setExpected_du(long expected_du) {
            this.expected_du = expected_du;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }
    }
}
