/*
 * Holds the decoded result of a draft save: an optional DataBean plus detail and msg texts, on top
 * of NetResultBase. Getters and setters store and return references without checks, so any field
 * may be null when it was never set. toString builds a one-line dump through ErrorLogUtil and
 * nests DataBean's own text inside it.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

import thirdparty.common.text.builder.ErrorLogUtil;

public class SaveDraftBean extends NetResultBase {
    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData() {
        return this.data;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getMsg() {
        return this.msg;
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

    @Override
    public String toString() {
        StringBuilder builder = ErrorLogUtil.newBuilder("SaveDraftBean{data=");
        // A null data writes nothing after "data=" rather than the word null, so the text begins
        // "SaveDraftBean{data=, detail='".
        builder.append(this.data == null ? "" : this.data.toString());
        builder.append(", detail='");
        // appendValue receives the value, its closing quote and the next label together, so msg's
        // label follows detail's value directly.
        ErrorLogUtil.appendValue(builder, this.detail, '\'', ", msg='");
        return ErrorLogUtil.appendAndBuild(builder, this.msg, '\'', '}');
    }

    public static class DataBean {
        /**
         * draft_id is a String, and expected_du is a long, so values above 2147483647 still fit;
         * ok and ver read 0 when never set.
         */
        private String draft_id;
        private long expected_du;
        private int ok;
        private int ver;

        public String getDraft_id() {
            return this.draft_id;
        }

        public long getExpected_du() {
            return this.expected_du;
        }

        public int getOk() {
            return this.ok;
        }

        public int getVer() {
            return this.ver;
        }

        public void setDraft_id(String draft_id) {
            this.draft_id = draft_id;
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

        @Override
        public String toString() {
            // Only ok and ver reach this text; draft_id and expected_du are left out of it.
            StringBuilder builder = ErrorLogUtil.newBuilder("DataBean{ok=");
            builder.append(this.ok);
            builder.append(", ver=");
            return ErrorLogUtil.appendAndBuild(builder, this.ver, '}');
        }
    }
}
