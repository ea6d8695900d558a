/*
 * Pairs an etag, detail and msg string with a Serializable DataBean holding a MusicsBean music and
 * a MediaBean photo, both types taken from FetchDraftData.DraftData; toString combines getRet from
 * NetResultBase with these fields for logging.
 */
package cn.garbevel.lib.logupload.bean;

import cn.garbevel.common.base.NetResultBase;
import java.io.Serializable;

public class EtagQueryBean extends NetResultBase {

    private String etag;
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

        private FetchDraftData.DraftData.MusicsBean music;
        private FetchDraftData.DraftData.MediaBean photo;

        public FetchDraftData.DraftData.MusicsBean getMusic() {
            return music;
        }

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        /**
         * Stores the reference as given, with no copy, so later edits to that MusicsBean show
         * through getMusic.
         */
        public void setMusic(FetchDraftData.DraftData.MusicsBean music) {
            this.music = music;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        @Override
        public String toString() {
            // String concatenation prints a null music or photo as null; otherwise it calls their
            // own toString, so the music shows as MusicBean{...} and the photo lists its fields.
            return "DataBean{" +
                    "music=" + music +
                    ", photo=" + photo +
                    '}';
        }
    }
}
