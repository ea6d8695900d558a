/*
 * Holds a three-level nested result made only of holder classes. The outer object extends
 * NetResultBase and adds a DataBean plus detail and msg strings. The DataBean pairs next_t with a
 * list of ListBean entries, and each ListBean carries its own fields together with a FavorBean, a
 * UserBean, a ShareInfo and a FeaturedInfo from PlayDetailBean. No class has logic beyond one
 * getter and one setter per field, so values are only what was set. Object fields start null and
 * numeric or boolean fields start at 0 or false, so callers walking from the top down to a
 * ListBean must null-check each level first.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.PlayDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves data, detail and msg null
 * until their setters run.
 */
public class PublicAlbumBean extends NetResultBase {

    /**
     * getData returns this same DataBean reference, not a copy, so changes made through it show in
     * this object.
     */
    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * A static nested class, so it can be created without an outer PublicAlbumBean instance,
     * unlike the inner classes in QueryThumbnailResp.
     */
    public static class DataBean {

        /**
         * A long that starts at 0, so getNext_t cannot tell an unset value from an explicit 0.
         */
        private long next_t;
        /**
         * May be null as well as empty. getList returns the stored list itself, so a caller that
         * adds or removes items changes the list this bean holds.
         */
        private List<ListBean> list;

        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list. It only stores values and no field depends on another; for
         * example, setting album_id leaves id untouched.
         */
        public static class ListBean {

            /**
             * album_id is a long while id is an int. Comparing them widens id, and copying
             * album_id into id needs a narrowing cast that drops the high bits of values above
             * 2147483647.
             */
            private long album_id;
            private int album_type;
            private int comment_count;
            private int du;
            /**
             * Null until set. Unlike the view count, which is held directly in an int here, the
             * favor values sit one level down in FavorBean.
             */
            private FavorBean favor;
            private int h;
            private int id;
            /**
             * A boolean field named is_original, so the bean-style getter becomes isIs_original.
             * Renaming the field changes the accessor names as well.
             */
            private boolean is_original;
            private String lid;
            private int lnt;
            private String model_name;
            private int s;
            private int share;
            /**
             * Typed as ShareInfo here, whereas the AlbumBean in RecycleAlbumBean keeps share_info
             * as a plain Object, so values do not move between the two without a cast.
             */
            private ShareInfo share_info;
            private int status;
            private String story;
            private int stpl_id;
            private long t;
            private String title;
            private int tpl_id;
            private String tpl_title;
            private int tpl_type;
            private int type;
            private String url;
            private int vh;
            private int views;
            private int vw;
            /**
             * v_count is a String while views is an int, so a caller must parse v_count before
             * doing any arithmetic on it.
             */
            private String v_count;
            private int v_ort;
            private String v_url;
            private String vid;
            private int w;
            /**
             * Holds the nested UserBean, which implements Serializable even though this ListBean
             * does not.
             */
            private UserBean user;
            /**
             * The type is declared in PlayDetailBean.PlayerDetail, so changes to that class change
             * what this field can carry and what getFeatured_info returns.
             */
            private PlayDetailBean.PlayerDetail.FeaturedInfo featured_info;

            public long getAlbum_id() {
                return album_id;
            }

            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public int getDu() {
                return du;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isIs_original() {
                return is_original;
            }

            public void setIs_original(boolean is_original) {
                this.is_original = is_original;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public int getLnt() {
                return lnt;
            }

            public void setLnt(int lnt) {
                this.lnt = lnt;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public int getS() {
                return s;
            }

            public void setS(int s) {
                this.s = s;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStory() {
                return story;
            }

            public void setStory(String story) {
                this.story = story;
            }

            public int getStpl_id() {
                return stpl_id;
            }

            public void setStpl_id(int stpl_id) {
                this.stpl_id = stpl_id;
            }

            public long getT() {
                return t;
            }

            public void setT(long t) {
                this.t = t;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(int tpl_id) {
                this.tpl_id = tpl_id;
            }

            public String getTpl_title() {
                return tpl_title;
            }

            public void setTpl_title(String tpl_title) {
                this.tpl_title = tpl_title;
            }

            public int getTpl_type() {
                return tpl_type;
            }

            public void setTpl_type(int tpl_type) {
                this.tpl_type = tpl_type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getVh() {
                return vh;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public int getVw() {
                return vw;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            public String getV_count() {
                return v_count;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
            }

            public int getV_ort() {
                return v_ort;
            }

            public void setV_ort(int v_ort) {
                this.v_ort = v_ort;
            }

            public String getV_url() {
                return v_url;
            }

            public void setV_url(String v_url) {
                this.v_url = v_url;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public PlayDetailBean.PlayerDetail.FeaturedInfo getFeatured_info() {
                return featured_info;
            }

            public void setFeatured_info(PlayDetailBean.PlayerDetail.FeaturedInfo featured_info) {
                this.featured_info = featured_info;
            }

            /**
             * Both fields are ints that start at 0. has_favor is an int rather than a boolean, so
             * callers compare it to a number instead of testing it directly.
             */
            public static class FavorBean {

                private int has_favor;
                private int total;

                public int getHas_favor() {
                    return has_favor;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }
            }

            /**
             * Implements Serializable, so a UserBean can go through Java serialization on its own
             * even though the ListBean holding it cannot. Its fields are only primitives and
             * Strings, so nothing else needs to be serializable for this to work.
             */
            public static class UserBean implements Serializable {

                /**
                 * These fields are package-private, so code in cn.garbevel.lanvabex.album.bean can
                 * read or write them without the getters. mid starts at 0 and the two Strings
                 * start null.
                 */
                long mid;
                int account_type;
                String nick;
                String hurl;

                public int getAccount_type() {
                    return account_type;
                }

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
                }

                public String getHurl() {
                    return hurl;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public long getMid() {
                    return mid;
                }

                public void setMid(long mid) {
                    this.mid = mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }
            }

            /**
             * Has the same four fields and accessors as UserBean, but its fields are private and
             * it does not implement Serializable, so it cannot go through Java serialization.
             */
            public static class AlbumUserBean {

                private int account_type;
                private String hurl;
                private long mid;
                private String nick;

                public int getAccount_type() {
                    return account_type;
                }

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
                }

                public String getHurl() {
                    return hurl;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public long getMid() {
                    return mid;
                }

                public void setMid(long mid) {
                    this.mid = mid;
                }

                public String getNick() {
                    return nick;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }
            }

            /**
             * Two String fields, both null until set. It is Serializable like UserBean, and it is
             * a separate type from the FeaturedInfo in PlayDetailBean.
             */
            public static class FeaturedInfo implements Serializable {

                private String featured_type;
                private String desc;

                public String getFeatured_type() {
                    return featured_type;
                }

                public void setFeatured_type(String featured_type) {
                    this.featured_type = featured_type;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }
    }
}
