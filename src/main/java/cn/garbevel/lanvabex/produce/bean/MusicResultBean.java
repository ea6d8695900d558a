/*
 * Response model extending NetResultBase for a music list, shaped like the sample JSON below. data
 * holds a list of draft MusicsBean entries, an int total, a next_id string and a list of tag
 * entries. detail and msg carry the response's strings. Callers reach the songs through
 * getData().getList(), so every level can be null if the response lacked it.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class MusicResultBean extends NetResultBase {

    /**
     * data : {"list":[{"id":0,"qid":0,"bmt":"string","emt":"string","du":0,"fmt":"string","m_url":"string","thumb_image":"string","single_img":"string","lyric":"string","med":"string","singer":"string","track":"string","lang":"string","type":"string","play_count":0,"cnt":0,"auth":1,"is_collect":1,"plp":"string","singer_image":"string","share_txt":"string"}],"total":0,"next_id":"string","tags":[{"name":"string","path":"string"}]}
     * detail : string
     * msg : string
     */

    private MusicCollectDtail data;
    private String detail;
    private String msg;

    public MusicCollectDtail getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(MusicCollectDtail data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Nested payload. list, next_id and tags stay null when unset, and total stays 0.
     */
    public static class MusicCollectDtail {
        /**
         * list : [{"id":0,"qid":0,"bmt":"string","emt":"string","du":0,"fmt":"string","m_url":"string","thumb_image":"string","single_img":"string","lyric":"string","med":"string","singer":"string","track":"string","lang":"string","type":"string","play_count":0,"cnt":0,"auth":1,"is_collect":1,"plp":"string","singer_image":"string","share_txt":"string"}]
         * total : 0
         * next_id : string
         * tags : [{"name":"string","path":"string"}]
         */

        private List<FetchDraftData.DraftData.MusicsBean> list;
        private int total;
        /**
         * Kept as a String, matching the sample JSON.
         */
        private String next_id;
        private List<TagsBean> tags;

        public List<FetchDraftData.DraftData.MusicsBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public String getNext_id() {
            return next_id;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * Tag entry holding a name string and a path string, both null until set.
         */
        public static class TagsBean {
            /**
             * name : string
             * path : string
             */

            private String name;
            private String path;

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
