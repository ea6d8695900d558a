/*
 * Holds the parsed result of an upload request: the NetResultBase fields plus a data object whose
 * only content is one photo record. Every member is a plain field with a getter and setter, so
 * nothing is validated or derived, and a part missing from the response leaves the matching field
 * null or zero.
 */
package cn.lanvabex.lib.voice.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;

/**
 * Adds one data field on top of whatever NetResultBase carries; getData returns null until setData
 * is called or the field is filled in from outside.
 */
public class UpLoadResultBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer UpLoadResultBean; it is
     * Serializable, so a DataBean and the photo it refers to can be written out together with Java
     * serialization.
     */
    public static class DataBean implements Serializable {

        private PhotoBean photo;

        public PhotoBean getPhoto() {
            return photo;
        }

        public void setPhoto(PhotoBean photo) {
            this.photo = photo;
        }

        /**
         * An inner class rather than a static one, so each PhotoBean holds a hidden reference to
         * the DataBean it was created from and must be built as dataBean.new PhotoBean();
         * serializing a PhotoBean therefore also writes that DataBean, which works because
         * DataBean is Serializable too.
         */
        public class PhotoBean implements Serializable{

            private int id;
            private String txt;
            /**
             * qid and cover are long while id, size, w and h are int, so only the long fields can
             * hold values above 2147483647.
             */
            private long qid;
            private String qetag;
            private int ty;
            private int ort;
            private int angle;
            private int du;
            private int size;
            private int w;
            private int h;
            private String thumb_url;
            private long cover;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public long getQid() {
                return qid;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public String getQetag() {
                return qetag;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public int getTy() {
                return ty;
            }

            public void setTy(int ty) {
                this.ty = ty;
            }

            public int getOrt() {
                return ort;
            }

            public void setOrt(int ort) {
                this.ort = ort;
            }

            public int getAngle() {
                return angle;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }

            public int getDu() {
                return du;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public long getCover() {
                return cover;
            }

            public void setCover(long cover) {
                this.cover = cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
