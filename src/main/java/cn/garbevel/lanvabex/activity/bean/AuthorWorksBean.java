/*
 * Models a network result for one author's works. Its data holds an author_info block, a list of
 * work entries, a long next_t, and two text fields, act_information and tip. The outer class adds
 * only the data reference to NetResultBase, and every nested class is a getter-and-setter holder
 * implementing Serializable. A work entry mixes long ids and timestamps with String counters and
 * embeds a ShareInfo, and the author block uses the VipBean declared inside DataBean.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * class desc: 作者作品详情bean
 */
public class AuthorWorksBean extends NetResultBase {

    /**
     * Null unless setData is called, so readers should check it before reaching author_info or
     * list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable{

        private AuthorInfoBean author_info;
        /**
         * Null unless set; entries keep the order given to setList.
         */
        private List<ListBean> list;
        private String act_information;
        /**
         * next_t is a primitive long, so it reads as 0 when never set, and a caller passing it on
         * cannot tell 0 from an absent value.
         */
        private long next_t;
        private String tip;
        public AuthorInfoBean getAuthor_info() {
            return author_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getAct_information() {
            return act_information;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setAuthor_info(AuthorInfoBean author_info) {
            this.author_info = author_info;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setAct_information(String act_information) {
            this.act_information = act_information;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Used by AuthorInfoBean's vip field; w and h default to 0 when unset.
         */
        public static class VipBean implements Serializable{

            private int w;
            private int h;
            private String pic_url;

            public int getH() {
                return h;
            }

            public String getPic_url() {
                return pic_url;
            }

            public int getW() {
                return w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setW(int w) {
                this.w = w;
            }
        }

        public static class AuthorInfoBean implements Serializable{

            private String user_page;
            private String play_uv;
            private String hurl;
            /**
             * mid is a String in this bean, while AuthorRankBean keeps mid as a long, so comparing
             * the two needs a conversion such as Long.parseLong, which throws
             * NumberFormatException on non-numeric text.
             */
            private String mid;
            private VipBean vip;
            private String activity_name;
            private String action;
            private String highlight;
            private String nick;

            public String getAction() {
                return action;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getHighlight() {
                return highlight;
            }

            public String getHurl() {
                return hurl;
            }

            public String getMid() {
                return mid;
            }

            public String getNick() {
                return nick;
            }

            public String getPlay_uv() {
                return play_uv;
            }

            public String getUser_page() {
                return user_page;
            }

            public VipBean getVip() {
                return vip;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public void setHighlight(String highlight) {
                this.highlight = highlight;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setPlay_uv(String play_uv) {
                this.play_uv = play_uv;
            }

            public void setUser_page(String user_page) {
                this.user_page = user_page;
            }

            public void setVip(VipBean vip) {
                this.vip = vip;
            }
        }

        public static class ListBean implements Serializable {

            private String title;
            /**
             * album_id, id and created are primitive longs that read as 0 when unset, so no null
             * check is needed, but 0 then also stands for a missing value.
             */
            private long album_id;
            private String duration;
            private String pic_url;
            private long id;
            /**
             * ListBean is Serializable, so serializing an entry with share_info set also requires
             * the ShareInfo object to be serializable; otherwise writeObject throws
             * NotSerializableException.
             */
            private ShareInfo share_info;
            private long created;
            /**
             * The counters praise_count, share_count, comment_count, play_pv and uv are Strings,
             * so arithmetic on them needs parsing first.
             */
            private String praise_count;
            private String share_count;
            private String page_url;
            private String comment_count;
            /**
             * has_favor is an int defaulting to 0, and the bean places no range on it.
             */
            private int has_favor;
            private String play_pv;
            private String uv;

            public long getAlbum_id() {
                return album_id;
            }

            public String getComment_count() {
                return comment_count;
            }

            public long getCreated() {
                return created;
            }

            public String getDuration() {
                return duration;
            }

            public int getHas_favor() {
                return has_favor;
            }

            public long getId() {
                return id;
            }

            public String getPage_url() {
                return page_url;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPlay_pv() {
                return play_pv;
            }

            public String getPraise_count() {
                return praise_count;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public String getShare_count() {
                return share_count;
            }

            public String getTitle() {
                return title;
            }

            public String getUv() {
                return uv;
            }

            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setHas_favor(int has_favor) {
                this.has_favor = has_favor;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setPage_url(String page_url) {
                this.page_url = page_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setPlay_pv(String play_pv) {
                this.play_pv = play_pv;
            }

            public void setPraise_count(String praise_count) {
                this.praise_count = praise_count;
            }

            public void setShare_count(String share_count) {
                this.share_count = share_count;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUv(String uv) {
                this.uv = uv;
            }

        }
    }
}
