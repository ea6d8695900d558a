/*
 * Adds to NetResultBase a detail string, a msg string and a MusicCollectDtail holding a total
 * count, a list of name and path tags, a list of FetchDraftData music entries and a next_id
 * string. Nothing here ties total to the list or checks next_id; callers get the values exactly as
 * they were set.
 */
package cn.garbevel.lanvabex.album.music.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

/**
    * 收藏歌曲Bean数据
    */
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

    public static class MusicCollectDtail {

        /**
         * A primitive int, so it reads 0 when absent; it is stored apart from list and nothing
         * keeps it equal to list.size().
         */
        private int total;
        private List<TagsBean> tags;
        private List<FetchDraftData.DraftData.MusicsBean> list;

        /**
         * Kept as a String and never parsed here, so null and an empty value stay distinct for
         * callers that test them.
         */
        private String next_id;

        public int getTotal() {
            return total;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<FetchDraftData.DraftData.MusicsBean> getList() {
            return list;
        }

        public String getNext_id() {
            return next_id;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public void setList(List<FetchDraftData.DraftData.MusicsBean> list) {
            this.list = list;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        /**
         * Each tag pairs a name string with a path string; both stay null until set.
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
