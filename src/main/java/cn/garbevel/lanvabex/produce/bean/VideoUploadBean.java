/*
 * Response model nested three deep: VideoUploadBean holds VideoData in data, and VideoData holds a
 * single ListBean in list. ListBean carries a flat mix of string, int and long fields. Each getter
 * returns the stored value and each setter overwrites it without checks, so absent values read as
 * null or 0. Field names are used as they stand with no renaming, so a reflection-based parser
 * needs the same keys in its input.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class VideoUploadBean extends NetResultBase {
    /**
     * Null until set; reaching ListBean through getData().getList() means checking both levels for
     * null.
     */
    private VideoData data;

    public static class VideoData {
        /**
         * Holds one ListBean object rather than a collection.
         */
        private ListBean list;

        public static class ListBean {
            /**
             * code, fmt, qetag, url and v_url are strings; h and w are strings too, so a caller
             * that needs them as numbers must parse them.
             */
            private String code;
            /**
             * cover, id, mt, qid and upt are longs; ct, du, ref, size, src and ty are ints.
             */
            private long cover;
            private int ct;
            private int du;
            private String fmt;
            private String h;
            private long id;
            private long mt;
            private String qetag;
            private long qid;
            private int ref;
            /**
             * As an int, size tops out at 2147483647, so a value such as 3000000000 would not fit.
             */
            private int size;
            private int src;
            private int ty;
            private long upt;
            private String url;
            private String v_url;
            private String w;

            public String getCode() {
                return this.code;
            }

            public long getCover() {
                return this.cover;
            }

            public int getCt() {
                return this.ct;
            }

            public int getDu() {
                return this.du;
            }

            public String getFmt() {
                return this.fmt;
            }

            public String getH() {
                return this.h;
            }

            public long getId() {
                return this.id;
            }

            public long getMt() {
                return this.mt;
            }

            public String getQetag() {
                return this.qetag;
            }

            public long getQid() {
                return this.qid;
            }

            public int getRef() {
                return this.ref;
            }

            public int getSize() {
                return this.size;
            }

            public int getSrc() {
                return this.src;
            }

            public int getTy() {
                return this.ty;
            }

            public long getUpt() {
                return this.upt;
            }

            public String getUrl() {
                return this.url;
            }

            public String getV_url() {
                return this.v_url;
            }

            public String getW() {
                return this.w;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setCover(long cover) {
                this.cover = cover;
            }

            public void setCt(int ct) {
                this.ct = ct;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public void setFmt(String fmt) {
                this.fmt = fmt;
            }

            public void setH(String h) {
                this.h = h;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setMt(long mt) {
                this.mt = mt;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setRef(int ref) {
                this.ref = ref;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSrc(int src) {
                this.src = src;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            public void setUpt(long upt) {
                this.upt = upt;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setW(String w) {
                this.w = w;
            }
        }

        public ListBean getList() {
            // Returns the stored reference, so changes made through it show up in this bean.
            return this.list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }
    }

    /**
     * Null when no data was set.
     */
    public VideoData getData() {
        return this.data;
    }

    public void setData(VideoData data) {
        this.data = data;
    }
}
