/*
 * Adds to NetResultBase a MusicData object with a long id, a long qid and an m_url string.
 */
package cn.garbevel.lanvabex.album.music.bean;

import cn.garbevel.common.base.NetResultBase;

/**
  *  音乐上传之后返回的数据
  */
public class MusicUploadBean extends NetResultBase {

    private MusicData data;

    public MusicData getData() {
        return data;
    }

    public void setData(MusicData data) {
        this.data = data;
    }

    public static class MusicData {

        private long   id;
        private long   qid;
        private String m_url;

        public long getId() {
            return id;
        }

        public long getQid() {
            return qid;
        }

        public String getM_url() {
            return m_url;
        }

        /**
         * The setters take int while the fields and getters are long, so only values within int
         * range can be set through them; the getters return the widened value.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setM_url(String m_url) {
            this.m_url = m_url;
        }
    }
}
