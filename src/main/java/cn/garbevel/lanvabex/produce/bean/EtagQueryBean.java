/*
 * Holds the response of an etag query: the NetResultBase fields, the optional detail, msg and etag
 * strings, and a DataBean that can carry a music entry and a photo entry of the FetchDraftData
 * types. toString prints ret from the base class along with all four fields.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.lanvabex.base.NetResultBase;

public class EtagQueryBean extends NetResultBase {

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

    @Override
    public String toString() {
        // No separator is written between ret and data, so the output reads like
        // EtagQueryBean{ret=1data=null, ...}.
        return "EtagQueryBean{" + "ret=" + getRet() + "data=" + data + ", detail='" + detail + '\'' + ", msg='" + msg + '\'' + ", etag='" + etag + '\'' + '}';
    }

    /**
     * music and photo are independent and either may be null; this class does not require either
     * one to be set.
     */
    public static class DataBean {

        private FetchDraftData.DraftData.MusicsBean music;

        private FetchDraftData.DraftData.MediaBean photo;

        public FetchDraftData.DraftData.MusicsBean getMusic() {
            return music;
        }

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public void setMusic(FetchDraftData.DraftData.MusicsBean music) {
            this.music = music;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        @Override
        public String toString() {

            return "DataBean{" + "music=" + music + ", photo=" + photo + '}';
        }
    }



}
