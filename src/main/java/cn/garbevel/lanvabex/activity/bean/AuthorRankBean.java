/*
 * Describes one author ranking item: a type string, an info part with the ranked users, and a
 * config part with colour strings and an int detail_num. getType and setType override the
 * supertype's accessors, so code holding an ActDetailItemBase reads and writes this class's own
 * type field through dynamic dispatch. Each ranked user carries a long mid, an int play_uv and a
 * list of honors, and each honor may carry an icon with a url and an int size. Every nested class
 * implements Serializable, so one AuthorRankBean serializes together with all the beans under it.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * class desc:作者排行榜bean
 */
public class AuthorRankBean extends ActDetailItemBase implements Serializable {

    /**
     * Backs the overridden getType and setType below and stays null unless setType fills it.
     */
    private String type;
    private InfoBean info;
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public InfoBean getInfo() {
        return info;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public static class InfoBean implements Serializable {

        /**
         * The bean does no sorting, so the order of user_rank is exactly the order of the list
         * passed to setUser_rank.
         */
        private List<UserRankBean> user_rank;

        public List<UserRankBean> getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(List<UserRankBean> user_rank) {
            this.user_rank = user_rank;
        }

        public static class UserRankBean implements Serializable {

            private String nick;
            /**
             * mid is a primitive long here and reads as 0 when unset, unlike the String mid in
             * AuthorWorksBean.DataBean.AuthorInfoBean.
             */
            private long mid;
            private String hurl;
            /**
             * play_uv is an int, so it cannot hold values above Integer.MAX_VALUE; AuthorListBean
             * keeps the same-named value as a String.
             */
            private int play_uv;
            /**
             * Null unless set, so check before iterating the honors.
             */
            private List<HonorsBean> honors;

            public List<HonorsBean> getHonors() {
                return honors;
            }

            public String getHurl() {
                return hurl;
            }

            public long getMid() {
                return mid;
            }

            public String getNick() {
                return nick;
            }

            public int getPlay_uv() {
                return play_uv;
            }

            public void setHonors(List<HonorsBean> honors) {
                this.honors = honors;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public void setMid(long mid) {
                this.mid = mid;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setPlay_uv(int play_uv) {
                this.play_uv = play_uv;
            }

            public static class HonorsBean implements Serializable {

                private long mid;
                /**
                 * expert_title, act_id and master_medal are ints that read as 0 when not set, so 0
                 * cannot be told apart from a missing value.
                 */
                private int expert_title;
                private String expert_desc;
                private int act_id;
                /**
                 * Optional nested icon, null unless set, so check it before reading its url or
                 * size.
                 */
                private IconBean icon;
                private int master_medal;

                public int getAct_id() {
                    return act_id;
                }

                public String getExpert_desc() {
                    return expert_desc;
                }

                public int getExpert_title() {
                    return expert_title;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public int getMaster_medal() {
                    return master_medal;
                }

                public long getMid() {
                    return mid;
                }

                public void setAct_id(int act_id) {
                    this.act_id = act_id;
                }

                public void setExpert_desc(String expert_desc) {
                    this.expert_desc = expert_desc;
                }

                public void setExpert_title(int expert_title) {
                    this.expert_title = expert_title;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

                public void setMaster_medal(int master_medal) {
                    this.master_medal = master_medal;
                }

                public void setMid(long mid) {
                    this.mid = mid;
                }

                public static class IconBean implements Serializable {

                    private String url;
                    /**
                     * Icon width and height as ints, each defaulting to 0.
                     */
                    private int w;
                    private int h;

                    public int getH() {
                        return h;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getW() {
                        return w;
                    }

                    public void setH(int h) {
                        this.h = h;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setW(int w) {
                        this.w = w;
                    }
                }
            }
        }
    }

    public static class ConfigBean implements Serializable {

        /**
         * The colours are kept as raw strings and are not parsed here, so a malformed value shows
         * up only where the string is turned into a colour.
         */
        private String icon_color;
        private String author_nick_color;
        private String play_uv_color;
        /**
         * detail_num is an int that reads as 0 when the config never sets it.
         */
        private int detail_num;

        public String getAuthor_nick_color() {
            return author_nick_color;
        }

        public int getDetail_num() {
            return detail_num;
        }

        public String getIcon_color() {
            return icon_color;
        }

        public String getPlay_uv_color() {
            return play_uv_color;
        }

        public void setAuthor_nick_color(String author_nick_color) {
            this.author_nick_color = author_nick_color;
        }

        public void setDetail_num(int detail_num) {
            this.detail_num = detail_num;
        }

        public void setIcon_color(String icon_color) {
            this.icon_color = icon_color;
        }

        public void setPlay_uv_color(String play_uv_color) {
            this.play_uv_color = play_uv_color;
        }
    }
}
