/*
 * Response model extending NetResultBase. Its data object holds a long id, a long qid and a url
 * string, each read and written through a getter and setter.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class PhotoUploadBean extends NetResultBase {

    /**
     * data : {"id":0,"qid":0,"url":"string"}
     * detail : string
     * msg : string
     */

    private PhotoData data;

    public PhotoData getData() {
        return data;
    }



    public void setData(PhotoData data) {
        this.data = data;
    }

    /**
     * Nested payload. id and qid read 0 until set, and url reads null.
     */
    public static class PhotoData {
        /**
         * id : 0
         * qid : 0
         * url : string
         */

        private long id;
        private long qid;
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



        /**
         * These setters take long, so id and qid can hold their full range.
         */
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
