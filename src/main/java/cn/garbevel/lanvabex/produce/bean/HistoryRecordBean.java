/*
 * Holds a paged list of history records: detail and msg strings beside a DataBean with a next_id
 * string and a list of ListBean entries. Each ListBean carries title and author text, template
 * fields, count and time text, an action with its colour, a FetchDraftData object, PhotosBeanX
 * thumbnails with subtitles, music names and a story. All fields start null or zero until set, so
 * every level must be checked before use.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

public class HistoryRecordBean extends NetResultBase {


    /**
     * detail : string
     * msg : string
     */

    private String detail;
    private String msg;
    /**
     * data stays null until set, so getData can return null.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the DataBean classes here that hold a long next_t, this one keeps next_id as a
     * String.
     */
    public static class DataBean {
        /**
         * next_id : string
         */

        private String next_id;
        /**
         * list stays null until set, so a caller that iterates it must check for null first.
         */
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
         * The doc comment gives a sample value for each key. id is held as a String even though
         * its sample is 0.
         */
        public static class ListBean {
            /**
             * id : 0
             * title : string
             * author : string
             * tpl_id : 0
             * tpl_title : string
             * thumb_url : string
             * photo_count_txt : string
             * ut_txt : string
             * action : string
             * action_color : string
             * photos : [{"thumb_url":"string","subtitle":"string"}]
             * music_names : ["string"]
             * story :
             */

            private String id;
            private String title;
            private String author;
            /**
             * tpl_id is the only numeric field in ListBean; every other scalar field is a String.
             */
            private long tpl_id;
            private String tpl_title;
            private String thumb_url;
            private String photo_count_txt;
            private String ut_txt;
            private String action;
            /**
             * action_color is stored as text and is not parsed here.
             */
            private String action_color;
            /**
             * Holds a whole FetchDraftData object, not its nested DraftData, unlike
             * FetchDraftListData, whose list holds DraftData items.
             */
            private FetchDraftData draft_data;
            /**
             * Each PhotosBeanX pairs a thumbnail URL with a subtitle, matching the photos sample
             * above.
             */
            private List<PhotosBeanX> photos;
            /**
             * Music names only, as plain strings, with no link to a music item type.
             */
            private List<String> music_names;
            /**
             * The doc comment gives story no sample value; it stays null until set.
             */
            private String story;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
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

            /**
             * Returns the held reference, so edits to it show up in this record.
             */
            public FetchDraftData getDraft_data() {
                return draft_data;
            }

            public void setDraft_data(FetchDraftData draft_data) {
                this.draft_data = draft_data;
            }

            /**
             * Returns null when no photos were set, not an empty list.
             */
            public List<PhotosBeanX> getPhotos() {
                return photos;
            }

            public void setPhotos(List<PhotosBeanX> photos) {
                this.photos = photos;
            }

            /**
             * Returns null when no music names were set.
             */
            public List<String> getMusic_names() {
                return music_names;
            }

            public void setMusic_names(List<String> music_names) {
                this.music_names = music_names;
            }

            public String getStory() {
                return story;
            }

            public void setStory(String story) {
                this.story = story;
            }

            /**
             * Only two strings per photo; a richer photo type from elsewhere is not used.
             */
            public static class PhotosBeanX {
                /**
                 * thumb_url : string
                 * subtitle : string
                 */

                private String thumb_url;
                /**
                 * subtitle is null when never set.
                 */
                private String subtitle;

                public String getThumb_url() {
                    return thumb_url;
                }

                public void setThumb_url(String thumb_url) {
                    this.thumb_url = thumb_url;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }
            }

        }
    }
}
