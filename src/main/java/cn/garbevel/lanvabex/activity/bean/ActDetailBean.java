/*
 * Models an activity-detail network result: a top-level title and page_url plus a DataBean with
 * the activity's author, rules, share info, banner, guide list, two long values st and et, and
 * four ranked lists (praise, share, comment, author), each paired with a page string. JumpBean
 * pairs a title with a page_url and appears as album_edit_btn. Callers reach the details through
 * getData, which never returns null, and read values through getters; author is the only value
 * that can be replaced afterwards.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.me.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class ActDetailBean extends NetResultBase {
    private String title;
    private String page_url;


    /**
     * Serializable like DataBean, and it exposes getters only, so callers cannot change its
     * values.
     */
    public static class JumpBean implements Serializable{
        private String page_url;
        private String title;

        public String getPage_url() {
            return page_url;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Writing a DataBean with Java serialization succeeds only if every non-null field value,
     * including list elements, is itself serializable.
     */
    public static class DataBean implements Serializable{
        private String comment_rank_page;
        private String album_count;
        private String share_rank_page;
        private String praise_rank_page;
        private String author_rank_page;
        private UserInfoBean.UserDate author;
        private String play_uv;
        /**
         * st and et are primitive longs, so they read 0 when never set, while every other field
         * reads null.
         */
        private long st;
        private long et;
        private String tip;
        private String rules;
        private String banner_pic_url;
        private String title;
        private List<VideoBean> praise_rank;
        private List<VideoBean> share_rank;
        private List<VideoBean> comment_rank;
        private ShareInfo share_info;
        private List<ActUserData> author_rank;
        private List<GuideListBean> guide_list;
        private JumpBean album_edit_btn;

        public String getAlbum_count() {
            return album_count;
        }

        public JumpBean getAlbum_edit_btn() {
            return album_edit_btn;
        }

        public UserInfoBean.UserDate getAuthor() {
            return author;
        }

        public List<ActUserData> getAuthor_rank() {
            return author_rank;
        }

        public String getAuthor_rank_page() {
            return author_rank_page;
        }

        public String getBanner_pic_url() {
            return banner_pic_url;
        }

        public List<VideoBean> getComment_rank() {
            return comment_rank;
        }

        public String getComment_rank_page() {
            return comment_rank_page;
        }

        public long getEt() {
            return et;
        }

        public List<GuideListBean> getGuide_list() {
            return guide_list;
        }

        public String getPlay_uv() {
            return play_uv;
        }

        public List<VideoBean> getPraise_rank() {
            return praise_rank;
        }

        public String getPraise_rank_page() {
            return praise_rank_page;
        }

        public String getRules() {
            return rules;
        }

        public ShareInfo getShare_info() {
            return share_info;
        }

        public List<VideoBean> getShare_rank() {
            return share_rank;
        }

        public String getShare_rank_page() {
            return share_rank_page;
        }

        public long getSt() {
            return st;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The only setter here, letting a caller replace the author on an existing DataBean; since
         * getData returns the same instance each time, later readers see the new author.
         */
        public void setAuthor(UserInfoBean.UserDate author) {
            this.author = author;
        }
    }



    private DataBean data;

    /**
     * Lazily creates an empty DataBean when none was set, so a result without data yields getters
     * returning null (and 0 for st and et) instead of a NullPointerException; later calls return
     * that same instance.
     */
    public DataBean getData() {
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getTitle() {
        return title;
    }
}
