/*
 * Data holder for a network result: on top of NetResultBase it carries a nested DataBean and two
 * strings, detail and msg, each behind a plain getter and setter with no checks.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveDraftPhotosBean extends NetResultBase {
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
        // A null data prints as nothing after data=, while a null detail or msg prints as null
        // inside the quotes, e.g. data=, detail='null', msg='x'.
        return "SaveDraftMusicBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Three numeric fields that stay 0 until set; in this variant expected_du is a long.
     */
    public static class DataBean {
        private int  ok;
        private int  ver;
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

        @Override
        public String toString() {
            // Lists all three fields in declaration order.
            return "DataBean{" +
                    "ok=" + ok +
                    ", ver=" + ver +
                    ", expected_du=" + expected_du +
                    '}';
        }
    }
}
