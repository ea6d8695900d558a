/*
 * Response model for a music list. Its data holds the MusicsBean list, a next_id string, an int
 * total and a list of tags, each tag having a name and a path. detail and msg are plain strings
 * beside data. Every member is a plain getter or setter with no checks, so any object field can be
 * null until it is set.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class MusicResultBean extends NetResultBase {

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
     * Nested payload; total stays 0 unless set, while list, next_id and tags stay null.
     */
    public static class MusicCollectDtail {

        private List<FetchDraftData.DraftData.MusicsBean> list;
        private String next_id;
        private int total;
        private List<TagsBean> tags;

        public List<FetchDraftData.DraftData.MusicsBean> getList() {
            return list;
        }

        public String getNext_id() {
            return next_id;
        }

        public List<TagsBean> getTags() {
            return tags;
        }
        public int getTotal() {
            return this.total;
        }


        public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
            this.list = list;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One tag entry made of a name string and a path string.
         */
        public static class TagsBean {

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
