/*
 * Holds one network result: whatever NetResultBase carries plus a DataBean with a header block
 * (classic_info: title, desc and an icon), a list of item entries, and two strings, next_id and
 * next_index_id. Values are stored through the setters and read back through the getters, and no
 * method computes, checks or converts anything. None of the types declares a constructor, so each
 * is built with the implicit no-arg one and then filled field by field. All numbers are boxed
 * Long, so a value that was never set reads as null rather than 0.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

public class WellChosenListBean extends NetResultBase {
    /**
     * Stays null until setData is called, so callers must check it before reaching into the list
     * or header.
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) { this.data = data; }

    /**
     * Static nested class, so it can be created without an enclosing WellChosenListBean instance.
     */
    public static class DataBean {
        private ClassicInfoBean classic_info;
        /**
         * getList returns this same List object, not a copy, so adding or removing entries through
         * it changes the bean itself.
         */
        private List<ListBean> list;
        /**
         * Both next_* values are plain strings and are never parsed or compared here; an unset
         * value is null, not empty.
         */
        private String next_id;
        private String next_index_id;

        /**
         * Returns the stored header object itself, which may be null if no header was set.
         */
        public ClassicInfoBean getClassic_info() {
            return this.classic_info;
        }

        public List<ListBean> getList() {
            return this.list;
        }

        public String getNext_id() {
            return this.next_id;
        }

        public String getNext_index_id() {
            return this.next_index_id;
        }

        public void setClassic_info(ClassicInfoBean classic_info) { this.classic_info = classic_info; }

        public void setList(List<ListBean> list) { this.list = list; }

        public void setNext_id(String next_id) { this.next_id = next_id; }

        public void setNext_index_id(String next_index_id) { this.next_index_id = next_index_id; }

        /**
         * Header block for the list: a title, a description and one icon.
         */
        public static class ClassicInfoBean {
            private String desc;
            private IconInfoBean icon_info;
            private String title;

            public String getDesc() {
                return this.desc;
            }

            public IconInfoBean getIcon_info() {
                return this.icon_info;
            }

            public String getTitle() {
                return this.title;
            }

            public void setDesc(String desc) { this.desc = desc; }

            public void setIcon_info(IconInfoBean icon_info) { this.icon_info = icon_info; }

            public void setTitle(String title) { this.title = title; }

            /**
             * Icon image data: a url and a size. h and w are boxed, so unboxing a missing value
             * into a long throws a NullPointerException.
             */
            public static class IconInfoBean {
                private Long h;
                private String url;
                private Long w;

                public Long getH() {
                    return this.h;
                }

                public String getUrl() {
                    return this.url;
                }

                public Long getW() {
                    return this.w;
                }

                public void setH(Long h) { this.h = h; }

                public void setUrl(String url) { this.url = url; }

                public void setW(Long w) { this.w = w; }
            }
        }

        /**
         * One entry in the list. Every field is an object type, so any field that was never set is
         * null, and arithmetic on counts such as views_count or favors_count needs a null check
         * first.
         */
        public static class ListBean {
            private Long album_id;
            /**
             * cover is typed Long, not String like url and mvp_icon, so a text value cannot be
             * stored here.
             */
            private Long cover;
            private Long favors_count;
            private Long id;
            private String lid;
            /**
             * mid also appears on UserBean; the two are separate fields and nothing here keeps
             * them equal.
             */
            private Long mid;
            private String mvp_icon;
            private Long mvp_level;
            private String mvp_title;
            private Long play_pv;
            private String story;
            private String title;
            private Long tpl_id;
            private String tpl_title;
            private Long tpl_type;
            private String url;
            /**
             * Nested author data for this entry; it is null unless setUser is called.
             */
            private UserBean user;
            private Long views_count;

            public Long getAlbum_id() {
                return this.album_id;
            }

            public Long getCover() {
                return this.cover;
            }

            public Long getFavors_count() {
                return this.favors_count;
            }

            public Long getId() {
                return this.id;
            }

            public String getLid() {
                return this.lid;
            }

            public Long getMid() {
                return this.mid;
            }

            public String getMvp_icon() {
                return this.mvp_icon;
            }

            public Long getMvp_level() {
                return this.mvp_level;
            }

            public String getMvp_title() {
                return this.mvp_title;
            }

            public Long getPlay_pv() {
                return this.play_pv;
            }

            public String getStory() {
                return this.story;
            }

            public String getTitle() {
                return this.title;
            }

            public Long getTpl_id() {
                return this.tpl_id;
            }

            public String getTpl_title() {
                return this.tpl_title;
            }

            public Long getTpl_type() {
                return this.tpl_type;
            }

            public String getUrl() {
                return this.url;
            }

            public UserBean getUser() {
                return this.user;
            }

            public Long getViews_count() {
                return this.views_count;
            }

            public void setAlbum_id(Long album_id) { this.album_id = album_id; }

            public void setCover(Long cover) { this.cover = cover; }

            public void setFavors_count(Long favors_count) { this.favors_count = favors_count; }

            public void setId(Long id) { this.id = id; }

            public void setLid(String lid) { this.lid = lid; }

            public void setMid(Long mid) { this.mid = mid; }

            public void setMvp_icon(String mvp_icon) { this.mvp_icon = mvp_icon; }

            public void setMvp_level(Long mvp_level) { this.mvp_level = mvp_level; }

            public void setMvp_title(String mvp_title) { this.mvp_title = mvp_title; }

            public void setPlay_pv(Long play_pv) { this.play_pv = play_pv; }

            public void setStory(String story) { this.story = story; }

            public void setTitle(String title) { this.title = title; }

            public void setTpl_id(Long tpl_id) { this.tpl_id = tpl_id; }

            public void setTpl_title(String tpl_title) { this.tpl_title = tpl_title; }

            public void setTpl_type(Long tpl_type) { this.tpl_type = tpl_type; }

            public void setUrl(String url) { this.url = url; }

            public void setUser(UserBean user) { this.user = user; }

            public void setViews_count(Long views_count) { this.views_count = views_count; }

            /**
             * Author data for one entry. honor_map and vip are typed Object, so any value can be
             * stored and readers must check its runtime type before casting.
             */
            public static class UserBean {
                private Long account_type;
                private Object honor_map;
                private String hurl;
                private Long mid;
                private String nick;
                /**
                 * Typed Object like honor_map, so getVip gives back whatever was stored, with no
                 * conversion.
                 */
                private Object vip;

                public Long getAccount_type() {
                    return this.account_type;
                }

                public Object getHonor_map() {
                    return this.honor_map;
                }

                public String getHurl() {
                    return this.hurl;
                }

                public Long getMid() {
                    return this.mid;
                }

                public String getNick() {
                    return this.nick;
                }

                public Object getVip() {
                    return this.vip;
                }

                public void setAccount_type(Long account_type) { this.account_type = account_type; }

                public void setHonor_map(Object honor_map) { this.honor_map = honor_map; }

                public void setHurl(String hurl) { this.hurl = hurl; }

                public void setMid(Long mid) { this.mid = mid; }

                public void setNick(String nick) { this.nick = nick; }

                public void setVip(Object vip) { this.vip = vip; }
            }
        }
    }
}
