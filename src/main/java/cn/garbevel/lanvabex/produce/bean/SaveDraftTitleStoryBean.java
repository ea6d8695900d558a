/*
 * Holds a draft-save result with data, detail and msg on NetResultBase. Its DataBean has only the
 * ok and ver ints and no expected_du field. Getters and setters pass values through unchanged, so
 * fields read as null or 0 until they are set.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

import thirdparty.common.text.builder.ErrorLogUtil;

public class SaveDraftTitleStoryBean extends NetResultBase {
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
        StringBuilder builder = ErrorLogUtil.newBuilder("SaveDraftTemplateBean{data=");
        // A null data leaves nothing after "data=" in the text.
        builder.append(this.data == null ? "" : this.data.toString());
        builder.append(", detail='");
        // Detail's closing quote and the msg label are appended in the same call.
        ErrorLogUtil.appendValue(builder, this.detail, '\'', ", msg='");
        return ErrorLogUtil.appendAndBuild(builder, this.msg, '\'', '}');
    }

    public static class DataBean {
        /**
         * Both ints default to 0 when absent.
         */
        private int ok;
        private int ver;

        public int getOk() {
            return this.ok;
        }

        public int getVer() {
            return this.ver;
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
            // The text takes the form "DataBean{ok=…, ver=…}".
            return ErrorLogUtil.appendAndBuild(builder, this.ver, '}');
        }
    }
}
