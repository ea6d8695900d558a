/*
 * Models a network result for a list of public albums: msg and detail strings, plus a DataBean
 * holding a long next_t and a list of ListBean entries. Each entry carries album_id, ids, template
 * fields, media fields, counters, a UserBean, a FavorBean, featured info and share info. Every
 * nested class is a plain set of fields with getters and setters that store and return values as
 * given, with no checks or conversion. UserBean and the nested FeaturedInfo implement
 * Serializable; DataBean, ListBean, FavorBean and AlbumUserBean do not.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * 公开视频
 */
public class PublicAlbumBean extends NetResultBase {
    private String msg;
    private String detail;
    /**
     * Null until set, and getData returns it with no default, so chained calls on it fail while it
     * is unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Kept as a long, unlike the int fields of ListBean other than album_id and t.
         */
        private long next_t;
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so a caller that changes it changes this bean's list; it
         * is null until set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        /**
         * One entry of the list. Its user field uses the UserBean below, but featured_info uses
         * PlayDetailBean.PlayerDetail.FeaturedInfo, not the FeaturedInfo nested in this class, so
         * editing the nested one does not change what featured_info holds.
         */
        public static class ListBean {

            /**
             * album_id is a long while id is an int, so the two accept different ranges; setId
             * takes an int as well.
             */
            private long album_id;
            private int album_type;
            private int id;
            /**
             * lid and vid are strings, unlike the numeric id.
             */
            private String lid;
            private int tpl_id;
            private String tpl_title;
            private int type;
            /**
             * url and v_url are two separate strings, and neither getter falls back to the other
             * when one is null.
             */
            private String url;
            private String v_url;
            private String vid;
            private int vw;
            private int status;
            private int h;
            private int w;
            /**
             * du is returned unconverted as an int.
             */
            private int du;
            private int s;
            private int lnt;
            private int share;
            /**
             * t is one of the two long fields here, with album_id.
             */
            private long t;
            private int v_ort;
            private int vh;
            /**
             * views is numeric while v_count below is a String, so the two are kept and read
             * separately with no conversion between them.
             */
            private int views;
            private String story;
            private String title;
            private int tpl_type;
            private int stpl_id;
            private int comment_count;
            /**
             * A boolean, so its getter is isIs_original, built from the field name with the is
             * prefix.
             */
            private boolean is_original;
            /**
             * Object fields stay null until set, so getUser, getFavor, getFeatured_info and
             * getShare_info may return null.
             */
            private UserBean user;
            private FavorBean favor;
            private String v_count;
            private PlayDetailBean.PlayerDetail.FeaturedInfo featured_info;
            private ShareInfo share_info;
            private String model_name;

            public long getAlbum_id() {
                return album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public int getComment_count() {
                return comment_count;
            }

            public int getDu() {
                return du;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public PlayDetailBean.PlayerDetail.FeaturedInfo getFeatured_info() {
                return featured_info;
            }

            public int getH() {
                return h;
            }

            public int getId() {
                return id;
            }

            public String getLid() {
                return lid;
            }

            public int getLnt() {
                return lnt;
            }

            public String getModel_name() {
                return model_name;
            }

            public int getS() {
                return s;
            }

            public int getShare() {
                return share;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public int getStatus() {
                return status;
            }

            public String getStory() {
                return story;
            }

            public int getStpl_id() {
                return stpl_id;
            }

            public long getT() {
                return t;
            }

            public String getTitle() {
                return title;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public int getTpl_type() {
                return tpl_type;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public UserBean getUser() {
                return user;
            }

            public String getV_count() {
                return v_count;
            }

            public int getV_ort() {
                return v_ort;
            }

            public String getV_url() {
                return v_url;
            }

            public int getVh() {
                return vh;
            }

            public String getVid() {
                return vid;
            }

            public int getViews() {
                return views;
            }

            public int getVw() {
                return vw;
            }

            public int getW() {
                return w;
            }

            public boolean isIs_original() {
                return is_original;
            }

            /**
             * The setters below store each argument as given, with no range or null checks.
             */
            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setFeatured_info(PlayDetailBean.PlayerDetail.FeaturedInfo featured_info) {
                this.featured_info = featured_info;
            }

            public void setH(int h) {
                this.h = h;
            }

            /**
             * Takes an int to match the id field, so a long value must be narrowed by the caller.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setIs_original(boolean is_original) {
                this.is_original = is_original;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public void setLnt(int lnt) {
                this.lnt = lnt;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setS(int s) {
                this.s = s;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public void setStpl_id(int stpl_id) {
                this.stpl_id = stpl_id;
            }

            public void setT(long t) {
                this.t = t;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public void setTpl_type(int tpl_type) {
                this.tpl_type = tpl_type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Stores the count text as given; it is not parsed into views.
             */
            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public void setV_ort(int v_ort) {
                this.v_ort = v_ort;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            public void setW(int w) {
                this.w = w;
            }

            /**
             * Mirrors UserBean's four fields, but keeps mid as an int and does not implement
             * Serializable.
             */
            public static class AlbumUserBean {
                private int account_type;
                private String hurl;
                /**
                 * An int here, so mid values above Integer.MAX_VALUE fit only in UserBean.mid.
                 */
                private int mid;
                private String nick;

                public int getAccount_type() {
                    return account_type;
                }

                public String getHurl() {
                    return hurl;
                }

                public int getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public void setMid(int mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }
            }

            /**
             * Serializable, so a ListBean's user can be passed where Java serialization is
             * required, even though ListBean itself is not Serializable.
             */
            public static class UserBean implements Serializable {

                /**
                 * These fields have package access with no modifier, so classes in
                 * cn.garbevel.lanvabex.me.bean can read them without the getters.
                 */
                long mid;
                String nick;
                String hurl;
                int account_type;

                public int getAccount_type() {
                    return account_type;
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
                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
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
            }

            /**
             * has_favor is an int, not a boolean, and is returned as stored.
             */
            public static class FavorBean {

                private int has_favor;
                /**
                 * total is a separate count; no method here keeps it in step with has_favor.
                 */
                private int total;

                public int getHas_favor() {
                    return has_favor;
                }

                public int getTotal() {
                    return total;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(int total) {
                    this.total = total;
                }
            }

            /**
             * Holds desc and featured_type as strings and is Serializable; ListBean.featured_info
             * does not use this class.
             */
            public static class FeaturedInfo implements Serializable{
                private String desc;
                private String featured_type;

                public String getDesc() {
                    return desc;
                }

                public String getFeatured_type() {
                    return featured_type;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                /**
                 * Stores the type text as given; no check limits it to known values.
                 */
                public void setFeatured_type(String featured_type) {
                    this.featured_type = featured_type;
                }
            }
        }
    }
}
