/*
 * Response model extending NetResultBase, shaped like the sample JSON below. Its data object holds
 * a long id, a long qid and an m_url string.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class MusicUploadBean extends NetResultBase {




    /**
     * data : {"id":0,"qid":0,"m_url":"string"}
     */

    private MusicData data;

    public MusicData getData() {
        return data;
    }

    public void setData(MusicData data) {
        this.data = data;
    }

    public static class MusicData {
        /**
         * id : 0
         * qid : 0
         * m_url : string
         */

        private long id;
        private long qid;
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
         * Takes an int that widens into the long field, so only values within int range can pass
         * through this setter.
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * Same as setId: the int parameter widens into the long qid.
         */
        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setM_url(String m_url) {
            this.m_url = m_url;
        }
    }
}
