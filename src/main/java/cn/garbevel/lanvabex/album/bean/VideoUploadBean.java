/*
 * Holds a network result in three nested levels: VideoUploadBean extends NetResultBase and holds a
 * VideoData, whose list field holds one ListBean of eighteen fields. Reaching a value means going
 * from data to list to the field, checking each level for null, since nothing here fills them in.
 * Every field has a plain getter and setter with no checks.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * 视频素材上传返回Bean
 */
public class VideoUploadBean extends NetResultBase {
    /**
     * Null until setData runs; getData returns it as is.
     */
    private VideoData data;

    public VideoData getData() {
        return data;
    }

    public void setData(VideoData data) {
        this.data = data;
    }

    public static class VideoData {
        /**
         * Despite its name this is a single ListBean, not a collection.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Flat record of eighteen fields of three types; the numeric fields are 0 until set and
         * the String fields are null.
         */
        public static class ListBean {
            private String qetag;
            /**
             * w and h are declared as String, not as numbers, so any arithmetic on them needs
             * parsing first.
             */
            private String w;
            private String h;
            private String fmt;
            /**
             * An int, while the long fields below, such as qid, id, cover, upt and mt, can exceed
             * 2147483647.
             */
            private int    du;
            private String v_url;
            private long   qid;
            private long   id;
            private String code;
            private long   cover;
            private int    ct;
            private long   upt;
            private int    ty;
            private long   mt;
            private int    src;
            private String url;
            private int    ref;
            /**
             * An int, so it cannot hold values above 2147483647.
             */
            private int    size;

            public String getQetag() {
                return qetag;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            /**
             * Returns the raw string with no parsing.
             */
            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getFmt() {
                return fmt;
            }

            public void setFmt(String fmt) {
                this.fmt = fmt;
            }

            public int getDu() {
                return du;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public String getV_url() {
                return v_url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            /**
             * qid and id are separate long fields; nothing here links one to the other.
             */
            public long getQid() {
                return qid;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * cover is a long, not a URL string like url and v_url.
             */
            public long getCover() {
                return cover;
            }

            public void setCover(long cover) {
                this.cover = cover;
            }

            public int getCt() {
                return ct;
            }

            public void setCt(int ct) {
                this.ct = ct;
            }

            public long getUpt() {
                return upt;
            }

            public void setUpt(long upt) {
                this.upt = upt;
            }

            public int getTy() {
                return ty;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            public long getMt() {
                return mt;
            }

            public void setMt(long mt) {
                this.mt = mt;
            }

            public int getSrc() {
                return src;
            }

            public void setSrc(int src) {
                this.src = src;
            }

            /**
             * url and v_url are independent strings; nothing here checks either one for null or
             * format.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getRef() {
                return ref;
            }

            public void setRef(int ref) {
                this.ref = ref;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }
        }
    }
}
