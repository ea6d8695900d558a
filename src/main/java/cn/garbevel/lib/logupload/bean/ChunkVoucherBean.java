/*
 * Holds NetResultBase results in two shapes. The outer class wraps a DataBean with a url, a method
 * string, a header map and expire_sec. The nested MultiCallbackBean carries an etag, detail and
 * msg, plus its own DataBean holding one MediaBean photo. Both DataBean classes are Serializable,
 * and each toString folds getRet and the nested data into one log string.
 */
package cn.garbevel.lib.logupload.bean;

import cn.garbevel.common.base.NetResultBase;
import java.io.Serializable;
import java.util.HashMap;

public class ChunkVoucherBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // getRet comes from NetResultBase, data's toString expands to headers, url, method and
        // expire_sec, and NetResultBase's own toString follows after the closing brace.
        return "ChunkVoucherBean{" +
                "ret=" + getRet()  + "data=" + data +
                "} " + super.toString();
    }

    /**
     * A static nested class with the same base as the outer class but a different data type:
     * inside it, the simple name DataBean resolves to its own nested DataBean, which shadows
     * ChunkVoucherBean.DataBean.
     */
    public static class MultiCallbackBean extends NetResultBase{

        private String etag;
        /**
         * Resolves to MultiCallbackBean.DataBean, which holds only a photo, not the outer DataBean
         * with url and headers, because the nearer nested declaration wins.
         */
        private DataBean data;
        private String detail;
        private String msg;

        public String getEtag() {
            return etag;
        }

        public DataBean getData() {
            return data;
        }

        public String getDetail() {
            return detail;
        }

        public String getMsg() {
            return msg;
        }

        public void setEtag(String etag) {
            this.etag = etag;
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
            return "EtagQueryBean{" +
                    "ret=" + getRet() +
                    "data=" + data +
                    ", detail='" + detail + '\'' +
                    ", msg='" + msg + '\'' +
                    ", etag='" + etag +
                    "'}";
        }

        public static class DataBean implements Serializable {

            private FetchDraftData.DraftData.MediaBean photo;

            public FetchDraftData.DraftData.MediaBean getPhoto() {
                return photo;
            }

            public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
                this.photo = photo;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "album_photo=" + ((photo == null) ? "empty" : photo.toString()) +
                        '}';
            }
        }

    }

    public static class DataBean implements Serializable{

        /**
         * Declared as HashMap rather than Map, so setHeaders needs a HashMap; Java serialization
         * of this DataBean also needs every header value to be serializable, or it throws
         * NotSerializableException.
         */
        private HashMap<String, Object> headers;
        private String url;
        private String method;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int expire_sec;

        public int getExpire_sec() {
            return expire_sec;
        }

        public HashMap<String, Object> getHeaders() {
            return headers;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public void setExpire_sec(int expire_sec) {
            this.expire_sec = expire_sec;
        }

        public void setHeaders(HashMap<String, Object> headers) {
            this.headers = headers;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "headers=" + headers +
                    ", url='" + url + '\'' +
                    ", method='" + method + '\'' +
                    ", expire_sec=" + expire_sec +
                    '}';
        }
    }
}
