/*
 * Holds a draft-save result with data, detail and msg fields on NetResultBase; its DataBean keeps
 * ok and ver as ints and expected_du as a long. The outer toString embeds the nested bean's text,
 * so a field added to DataBean shows up there only if DataBean's toString also prints it. Setters
 * store values as given.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

import thirdparty.common.text.builder.ErrorLogUtil;

public class SaveDraftPhotosBean extends NetResultBase {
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
        // When data is null, nothing is written after "data=" and the next label follows at once.
        builder.append(this.data == null ? "" : this.data.toString());
        builder.append(", detail='");
        // The closing quote and the next label are passed together with detail's value.
        ErrorLogUtil.appendValue(builder, this.detail, '\'', ", msg='");
        return ErrorLogUtil.appendAndBuild(builder, this.msg, '\'', '}');
    }

    public static class DataBean {
        /**
         * Held as a long, so values beyond 2147483647 fit without overflow.
         */
        private long expected_du;
        private int ok;
        private int ver;

        public long getExpected_du() {
            return this.expected_du;
        }

        public int getOk() {
            return this.ok;
        }

        public int getVer() {
            return this.ver;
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
            StringBuilder builder = ErrorLogUtil.newBuilder("DataBean{ok=");
            builder.append(this.ok);
            builder.append(", ver=");
            builder.append(this.ver);
            builder.append(", expected_du=");
            // Prints ok, ver and expected_du in that order.
            return ErrorLogUtil.appendAndBuild(builder, this.expected_du, '}');
        }
    }
}
