/*
 * Response holder that keeps an etag string, detail and msg, and a DataBean with optional music
 * and photo objects taken from FetchDraftData's draft types. It has no logic beyond accessors and
 * a toString that includes the inherited ret.
 */
package cn.garbevel.common.bean.upload;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;

public class EtagQueryBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;
    /**
     * etag sits on the outer bean, not inside data, so it is read with getEtag directly.
     */
    private String etag;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }


    @Override
    public String toString() {
        // Starts with ret from the inherited getRet before the local fields.
        return "EtagQueryBean{" +
                "ret=" + getRet() +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", etag='" + etag + '\'' +
                '}';
    }

    /**
     * Either music or photo, or both, may be null; toString prints whichever is unset as null.
     */
    public static class DataBean implements Serializable {

        private FetchDraftData.DraftData.MusicsBean music;
        private FetchDraftData.DraftData.MediaBean photo;

        public FetchDraftData.DraftData.MusicsBean getMusic() {
            return music;
        }

        public void setMusic(FetchDraftData.DraftData.MusicsBean music) {
            this.music = music;
        }

        public FetchDraftData.DraftData.MediaBean getPhoto() {
            return photo;
        }

        public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
            this.photo = photo;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "music=" + music +
                    ", photo=" + photo +
                    '}';
        }
    }
}
