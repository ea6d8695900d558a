/*
 * Models the response to an upload request. The common result fields come from NetResultBase, and
 * the uploaded item's description sits under data.photo as plain fields with getters and setters.
 */
package cn.lanvabex.lib.video.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;

public class UpLoadResultBean extends NetResultBase {

    /**
     * Has no initializer, so it is null until it is set or parsed; callers reach the photo through
     * getData().getPhoto().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it can be created without an UpLoadResultBean. It is
     * Serializable, as is PhotoBean, so the two can go through Java serialization together.
     */
    public static class DataBean implements Serializable
    {
        private PhotoBean photo;

        public PhotoBean getPhoto() {
            return photo;
        }

        public void setPhoto(PhotoBean photo) {
            this.photo = photo;
        }

        /**
         * PhotoBean is an inner, non-static class, so each instance is tied to an enclosing
         * DataBean. Serializing a PhotoBean therefore also writes that DataBean.
         */
        public class PhotoBean implements Serializable
        {
            private String qetag;
            private String txt;
            private String url;
            /**
             * The field keeps the underscore name thumb_url, which is the name a field-based JSON
             * mapper sees; only the getter and setter use ThumbUrl.
             */
            private String thumb_url;
            private int id;
            private int du;
            private int h;
            private int w;
            /**
             * size is an int, so it holds at most 2147483647.
             */
            private int size;
            private int ty;
            private int ort;
            /**
             * qid and cover are long while the other numbers are int, so these two fields can hold
             * values above 2147483647.
             */
            private long qid;
            private long cover;
            private int angle;

            public String getQetag() {
                return qetag;
            }

            public void setQetag(String qetag) {
                this.qetag = qetag;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumbUrl() {
                return thumb_url;
            }

            public void setThumbUrl(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDu() {
                return du;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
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

            public long getQid() {
                return qid;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public long getCover() {
                return cover;
            }

            public void setCover(long cover) {
                this.cover = cover;
            }

            public int getAngle() {
                return angle;
            }

            public void setAngle(int angle) {
                this.angle = angle;
            }
        }
    }
}
