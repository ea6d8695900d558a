/*
 * Has the same layout as SaveDraftBean without draft_id: a DataBean of three ints plus detail and
 * msg, with toString at both levels.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class SaveDraftMusicBean extends NetResultBase {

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
        // Same rule as SaveDraftBean: a null data prints as empty and null strings print as
        // 'null'. With everything unset the result is SaveDraftMusicBean{data=, detail='null',
        // msg='null'}.
        return "SaveDraftMusicBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean {

        private int ok;
        private int ver;
        /**
         * An int here, where SaveDraftBean and SaveCoverInfoBean use a long, so values above
         * 2147483647 do not fit.
         */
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

        public void setExpected_du(int expected_du) {
            this.expected_du = expected_du;
        }

        @Override
        public String toString() {
            // Unlike SaveDraftBean.DataBean, this includes expected_du. For example, ok 1, ver 2
            // and expected_du 30 give DataBean{ok=1, ver=2, expected_du=30}, which the outer
            // toString embeds after data=.
            return "DataBean{" +
                    "ok=" + ok +
                    ", ver=" + ver +
                    ", expected_du=" + expected_du +
                    '}';
        }
    }
}
