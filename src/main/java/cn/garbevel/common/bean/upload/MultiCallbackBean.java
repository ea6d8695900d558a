/*
 * Response holder shaped like EtagQueryBean, but its DataBean carries only a photo media object;
 * detail, msg and an etag string sit on the outer bean.
 */
package cn.garbevel.common.bean.upload;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.io.Serializable;

/**
 * 图集合成 回调命令 数据bean
 */
public class MultiCallbackBean extends NetResultBase {

    private DataBean data;
    private String detail;
    private String msg;
    /**
     * etag lives beside data on the outer bean and is set separately from the photo.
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
        return "EtagQueryBean{" +
                "ret=" + getRet() +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", etag='" + etag + '\'' +
                '}';
    }

    /**
     * Serializable wrapper for a single photo object, null until setPhoto runs.
     */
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
            // Prints album_photo=empty when photo is null instead of the word null, otherwise the
            // photo's own toString.
            return "DataBean{" +
                    "album_photo=" + (photo == null ? "empty" : photo.toString()) +
                    '}';
        }
    }
}
