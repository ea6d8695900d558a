/*
 * Network result extending NetResultBase that nests history records three levels deep. DataBean
 * holds a next_id string and a list of ListBean records. Each ListBean holds display strings, a
 * template id and title, a whole FetchDraftData, a list of music names and a list of PhotosBeanX
 * entries, and each PhotosBeanX holds a subtitle and a thumbnail url. No class declares a
 * constructor, and all access goes through plain getters and setters, so nothing is validated or
 * derived.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class HistoryRecordBean extends NetResultBase {

    private String msg;
    private String detail;
    private DataBean data;



    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * next_id is kept as a String rather than a number. getList returns the stored list reference,
     * which stays null, not empty, until setList runs.
     */
    public static class DataBean {

        private String next_id;
        private List<ListBean> list;

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * id is a String while tpl_id is a long, so the two cannot be swapped; action_color is
         * likewise kept as raw text and never parsed here.
         */
        public static class ListBean {

            private String id;
            private String thumb_url;
            private String title;
            private String author;
            private String photo_count_txt;
            private String ut_txt;
            private long tpl_id;
            private String tpl_title;
            private String action;
            private String action_color;
            private String story;
            /**
             * draft_data holds the whole FetchDraftData, unlike the nested DraftData types used by
             * the other beans in this package.
             */
            private FetchDraftData draft_data;
            /**
             * music_names and photos are returned as the stored references, so a caller that
             * modifies them changes this record; either may be null.
             */
            private List<String> music_names;
            private List<PhotosBeanX> photos;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getPhoto_count_txt() {
                return photo_count_txt;
            }

            public void setPhoto_count_txt(String photo_count_txt) {
                this.photo_count_txt = photo_count_txt;
            }

            public String getUt_txt() {
                return ut_txt;
            }

            public void setUt_txt(String ut_txt) {
                this.ut_txt = ut_txt;
            }

            public long getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(long tpl_id) {
                this.tpl_id = tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getAction_color() {
                return action_color;
            }

            public void setAction_color(String action_color) {
                this.action_color = action_color;
            }

            public String getStory() {
                return story;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public FetchDraftData getDraft_data() {
                return draft_data;
            }

            public void setDraft_data(FetchDraftData draft_data) {
                this.draft_data = draft_data;
            }


            public List<String> getMusic_names() {
                return music_names;
            }

            public void setMusic_names(List<String> music_names) {
                this.music_names = music_names;
            }

            public List<PhotosBeanX> getPhotos() {
                return photos;
            }

            public void setPhotos(List<PhotosBeanX> photos) {
                this.photos = photos;
            }

            /**
             * Each photo entry holds only its subtitle and thumbnail url, both null until set.
             */
            public static class PhotosBeanX {

                private String subtitle;
                private String thumb_url;

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public String getThumb_url() {
                    return thumb_url;
                }

                public void setThumb_url(String thumb_url) {
                    this.thumb_url = thumb_url;
                }
            }
        }
    }
}
