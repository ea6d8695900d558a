/*
 * Has the same shape as SaveCoverInfoBean: a DataBean with ok, ver and a long expected_du, plus
 * detail and msg. Its DataBean also carries a draft_id string, and both classes override toString
 * for readable output.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveDraftBean extends NetResultBase {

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

    @Override
    public String toString() {
        // A null data prints as empty, while a null detail or msg prints as 'null' in quotes. For
        // example, with only msg set to x the result is SaveDraftBean{data=, detail='null',
        // msg='x'}.
        return "SaveDraftBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean {

        /**
         * A String that stays null until set, unlike the three numeric fields below, which start
         * at 0.
         */
        private String draft_id;
        private int ok;
        private int ver;
        private long expected_du;

        public String getDraft_id() {
            return draft_id;
        }

        public void setDraft_id(String draft_id) {
            this.draft_id = draft_id;
        }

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
            // Prints only ok and ver, so draft_id and expected_du never appear, even inside the
            // outer toString. For example, ok 1 and ver 3 give DataBean{ok=1, ver=3}.
            return "DataBean{" +
                    "ok=" + ok +
                    ", ver=" + ver +
                    '}';
        }
    }
}
