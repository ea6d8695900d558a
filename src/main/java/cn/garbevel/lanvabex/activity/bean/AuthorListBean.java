/*
 * Models a network result whose data holds an optional tip string and a list of author entries.
 * Each entry has a nick, a play_uv text, link strings and an optional vip picture with int width
 * and height. The outer class adds only the data reference to what NetResultBase provides, and
 * DataBean, ListBean and VipBean are getter-and-setter holders nested one inside the next. The
 * nested classes implement Serializable, so a DataBean and everything below it can be written as
 * one serializable object.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * 作者列表bean
 */
public class AuthorListBean extends NetResultBase {

    /**
     * Null unless setData is called, so callers must check it before reading the list or tip.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String tip;
        private String tip_display_rank;
        /**
         * The list is null rather than empty when never set, so iterate only after a null check;
         * elements keep the order given to setList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getTip() {
            return tip;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public static class ListBean implements Serializable {

            private String nick;
            /**
             * play_uv is kept as a String here, whereas AuthorRankBean stores play_uv as an int,
             * so values move between the two only through parsing or formatting.
             */
            private String play_uv;
            private String highlight;
            private String user_page;
            private String hurl;
            /**
             * A different type from AuthorWorksBean.DataBean.VipBean even though the fields match,
             * so one cannot be assigned to the other.
             */
            private VipBean vip;
            private String user_activity_album_page;

            public String getHighlight() {
                return highlight;
            }

            public String getHurl() {
                return hurl;
            }

            public String getNick() {
                return nick;
            }

            public String getPlay_uv() {
                return play_uv;
            }

            public String getUser_activity_album_page() {
                return user_activity_album_page;
            }

            public String getUser_page() {
                return user_page;
            }

            public VipBean getVip() {
                return vip;
            }

            public void setHighlight(String highlight) {
                this.highlight = highlight;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setPlay_uv(String play_uv) {
                this.play_uv = play_uv;
            }

            public void setUser_activity_album_page(String user_activity_album_page) {
                this.user_activity_album_page = user_activity_album_page;
            }

            public void setUser_page(String user_page) {
                this.user_page = user_page;
            }

            public void setVip(VipBean vip) {
                this.vip = vip;
            }

            public static class VipBean implements Serializable{

                /**
                 * w and h are primitives and read as 0 when never set, so a zero size also covers
                 * a picture whose size was not given.
                 */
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
        }
    }
}
