/*
 * Response wrapper for a call that returns one media item: data wraps a single MediaBean photo,
 * beside the detail, etag and msg strings and the inherited result fields.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.lanvabex.base.NetResultBase;

public class MultiCallbackBean extends NetResultBase {
    private DataBean data;
    private String detail;
    private String etag;
    private String msg;


    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getEtag() {
        return etag;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Prints under the label EtagQueryBean and includes the inherited ret value from getRet.
     */
    @Override
    public String toString() {
        return "EtagQueryBean{" +
                "ret=" + getRet() + "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", etag='" + etag + '\'' +
                '}';
    }

    /**
     * Holds only the photo; its toString prints empty instead of null when no photo is set.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "photo=" + (photo == null ? "empty" : photo.toString()) +
                    '}';
        }

        private FetchDraftData.DraftData.MediaBean photo;

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }
    }
}
