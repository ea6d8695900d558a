/*
 * Holds a draft-save result with data, detail and msg fields on NetResultBase. Its DataBean keeps
 * ok, ver and expected_du as ints and prints all three. Values pass through the setters and
 * getters unchanged, with no checks, so fields read as null or 0 when they were never set.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

import thirdparty.common.text.builder.ErrorLogUtil;

public class SaveDraftMusicBean extends NetResultBase {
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
        StringBuilder builder = ErrorLogUtil.newBuilder("SaveDraftMusicBean{data=");
        // A null data leaves an empty slot, giving "SaveDraftMusicBean{data=, detail='" before the
        // detail value follows.
        builder.append(this.data == null ? "" : this.data.toString());
        builder.append(", detail='");
        // The closing quote and the label for msg are passed with detail's value, so the labels
        // stay in field order.
        ErrorLogUtil.appendValue(builder, this.detail, '\'', ", msg='");
        return ErrorLogUtil.appendAndBuild(builder, this.msg, '\'', '}');
    }

    public static class DataBean {
        /**
         * As an int, this value is capped at 2147483647, and a larger number cannot be stored
         * here.
         */
        private int expected_du;
        private int ok;
        private int ver;

        public int getExpected_du() {
            return this.expected_du;
        }

        public int getOk() {
            return this.ok;
        }

        public int getVer() {
            return this.ver;
        }

        public void setExpected_du(int expected_du) {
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
            StringBuilder builder = ErrorLogUtil.newBuilder("DataBean{ok=");
            builder.append(this.ok);
            builder.append(", ver=");
            builder.append(this.ver);
            builder.append(", expected_du=");
            // The fields are printed in the order ok, ver, expected_du, each preceded by its
            // label.
            return ErrorLogUtil.appendAndBuild(builder, this.expected_du, '}');
        }
    }
}
