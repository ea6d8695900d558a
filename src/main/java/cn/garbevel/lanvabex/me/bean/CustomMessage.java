/*
 * Models a response holding a list of Message items plus detail and msg strings. Message defines
 * equality on txt, ct, u and type and builds hashCode from the same four fields, so duplicate
 * messages can be found with equals-based collection lookups.
 */
package cn.garbevel.lanvabex.me.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

public class CustomMessage extends NetResultBase {
    private List<Message> data;
    private String detail;
    private String msg;

    public List<Message> getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Prints data through the list's own toString, which calls Message.toString for each item, or
     * an empty string when data is null.
     */
    @Override
    public String toString() {
        return "CustomMessage{" +
                "detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + (data == null ? "" : data.toString()) +
                '}';
    }

    public static class Message {
        private int type;
        private String txt;
        private long ct;
        private int u;
        private String url;

        /**
         * Mixes txt, ct, u and type with the usual multiply-by-31 steps and leaves url out, as
         * equals does. For example, with txt null, ct 5, u 2 and type 1: 0, then 31*0+5 = 5, then
         * 31*5+2 = 157, then 31*157+1 = 4868.
         */
        @Override
        public int hashCode() {
            int result = txt == null ? 0 : txt.hashCode();
            result = 31 * result + (int) (ct ^ (ct >>> 32));
            result = 31 * result + u;
            result = 31 * result + type;
            return result;
        }

        public long getCt() {
            return ct;
        }

        public String getTxt() {
            return txt;
        }

        public int getType() {
            return type;
        }

        public int getU() {
            return u;
        }

        public String getUrl() {
            return url;
        }

        public void setCt(long ct) {
            this.ct = ct;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setU(int u) {
            this.u = u;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            try {
                if (obj != null && obj instanceof Message) {
                    Message item = (Message) obj;
                    // A message whose txt is null or empty is never equal to any object, itself
                    // included, because both texts must be non-empty before the other fields are
                    // compared.
                    if (!TextUtils.isEmpty(item.getTxt()) && !TextUtils.isEmpty(this.getTxt())) {
                        // url is not compared, so two messages that differ only in url are equal.
                        if (item.getTxt().equals(this.getTxt()) && item.getCt() == this.getCt() && item.getU() ==
                                this.getU() && item.getType() == this.getType()) {
                            return true;
                        }
                    }

                }
            } catch (Exception e) {
            }

            return false;
        }

        @Override
        public String toString() {
            return "Message{" +
                    "type=" + type +
                    ", txt='" + txt + '\'' +
                    ", ct=" + ct +
                    ", u=" + u +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
