/*
 * Response model for a photo upload whose data holds a qid, an id and a url. Its setters take long
 * values directly.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class PhotoUploadBean extends NetResultBase {

    private PhotoData data;

    public PhotoData getData() {
        return data;
    }

    public void setData(PhotoData data) {
        this.data = data;
    }

    /**
     * Until set, qid and id are 0 and url is null.
     */
    public static class PhotoData {

        private long qid;
        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public long getQid() {
            return qid;
        }

        public String getUrl() {
            return url;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setQid(long qid) {
            this.qid = qid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
