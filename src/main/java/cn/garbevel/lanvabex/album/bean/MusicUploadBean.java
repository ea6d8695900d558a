/*
 * Response model for an upload whose data holds a qid, an id and an m_url string.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class MusicUploadBean extends NetResultBase {

    private MusicData data;

    public MusicData getData() {
        return data;
    }

    public void setData(MusicData data) {
        this.data = data;
    }

    public static class MusicData {

        private long qid;
        private long id;
        private String m_url;

        public long getId() {
            return id;
        }

        public String getM_url() {
            return m_url;
        }

        public long getQid() {
            return qid;
        }

        /**
         * This setter and setQid take an int and widen it into the long field, while the getters
         * return long.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setM_url(String m_url) {
            this.m_url = m_url;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }
    }
}
