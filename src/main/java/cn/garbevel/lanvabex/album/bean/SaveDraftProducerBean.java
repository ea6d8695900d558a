/*
 * Same layout as the photo draft result: NetResultBase plus a DataBean and detail and msg strings,
 * all exposed through unchecked getters and setters and rendered by toString.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveDraftProducerBean extends NetResultBase {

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
        // data is printed only when it is non-null; a null data leaves data= followed directly by
        // the comma.
        return "SaveDraftProducerBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Unlike the photo and template variants, expected_du here is an int, so it holds at most
     * 2147483647.
     */
    public static class DataBean {
        private int ok;
        private int ver;
        private int expected_du;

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

        public int getExpected_du() {
            return expected_du;
        }

        /**
         * Takes an int as well, so a caller holding a long must narrow it before storing it.
         */
        public void setExpected_du(int expected_du) {
            this.expected_du = expected_du;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ok=" + ok +
                    ", ver=" + ver +
                    ", expected_du=" + expected_du +
                    '}';
        }
    }
}
