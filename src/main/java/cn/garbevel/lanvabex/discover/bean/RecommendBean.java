/*
 * Models a recommendation list response: an optional data block with a raw ab map, banner entries
 * and list entries, where each list entry carries counts, URLs, a favor summary, an author and
 * share info. Unlike PlayerListDetailBean, each getter here returns the stored value as is, so
 * data, banner, list, favor, user and share_info can each be null and callers must check them. No
 * field is validated or derived from another.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.HonorBean;

import java.util.HashMap;
import java.util.List;

/**
 * Besides the data block it carries the public fromPreload flag, which has no accessor and starts
 * false, so an instance reads as not preloaded unless a caller sets the field directly.
 */
public class RecommendBean extends NetResultBase {

    private DataBean data;
    //便于区分来自预加载
    public boolean fromPreload = false;

    /**
     * Returns null when no data block was set; there is no empty fallback here.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A raw HashMap with no type parameters, so reads return Object and need casts;
         * ListBean.ab works the same way.
         */
        private HashMap ab;
        /**
         * Banner and list entries are separate lists with no link between them, and either can be
         * null or empty on its own.
         */
        private List<BannerBean> banner;

        private List<ListBean> list;

        public HashMap getAb() {
            return ab;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAb(HashMap ab) {
            this.ab = ab;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list; each field is a plain value or reference that stays 0, false or
         * null until set.
         */
        public static class ListBean {

            private String sign;
            /**
             * comment_count_f is a String kept next to the int comment_count; nothing here derives
             * one from the other, so both must be set to keep them in step.
             */
            private String comment_count_f;
            private String v_count;
            private FavorBean favor;
            private String title;
            private long album_id;
            private String cover_watermark;
            private long play_pv;
            private int front_render;
            private HashMap ab;
            /**
             * user and favor are nested beans that stay null until set.
             */
            private UserBean user;
            private int du;
            private int vh;
            private String v_url;
            private int views;
            private String vid;
            private int id;
            private String url;
            private int comment_count;
            /**
             * hide_user has two accessor pairs, getHide_u/setHide_u and isHide_user/setHide_user;
             * all four touch this one field, so a value set through either name is seen through
             * the other.
             */
            private boolean hide_user;
            private long qid;
            private String serial_id;

            /**
             * The share_info accessors sit above the field they use, which Java allows anywhere in
             * the class body.
             */
            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            /**
             * Handed out as the same reference, so changes made through getShare_info affect this
             * entry.
             */
            private ShareInfo share_info;

            private long t;
            private int tpl_id;
            private int vw;

            private int album_type;

            public HashMap getAb() {
                return ab;
            }

            public long getAlbum_id() {
                return album_id;
            }

            public int getAlbum_type() {
                return album_type;
            }

            public int getComment_count() {
                return comment_count;
            }

            public String getComment_count_f() {
                return comment_count_f;
            }

            public String getCover_watermark() {
                return cover_watermark;
            }

            public int getDu() {
                return du;
            }

            public FavorBean getFavor() {
                return favor;
            }

            public int getFront_render() {
                return front_render;
            }

            /**
             * Gives the same result as isHide_user.
             */
            public boolean getHide_u() {
                return hide_user;
            }

            public int getId() {
                return id;
            }

            public long getPlay_pv() {
                return play_pv;
            }

            public long getQid() {
                return qid;
            }

            public String getSerial_id() {
                return serial_id;
            }

            public String getSign() {
                return sign;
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

            public String getUrl() {
                return url;
            }

            public UserBean getUser() {
                return user;
            }

            public String getV_count() {
                return v_count;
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

            public boolean isHide_user() {
                return hide_user;
            }

            public void setAb(HashMap ab) {
                this.ab = ab;
            }

            public void setAlbum_id(long album_id) {
                this.album_id = album_id;
            }

            public void setAlbum_type(int album_type) {
                this.album_type = album_type;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setComment_count_f(String comment_count_f) {
                this.comment_count_f = comment_count_f;
            }

            public void setCover_watermark(String cover_watermark) {
                this.cover_watermark = cover_watermark;
            }

            public void setDu(int du) {
                this.du = du;
            }

            public void setFavor(FavorBean favor) {
                this.favor = favor;
            }

            public void setFront_render(int front_render) {
                this.front_render = front_render;
            }

            /**
             * Has the same effect as setHide_user, since both write hide_user.
             */
            public void setHide_u(boolean hide_user) {
                this.hide_user = hide_user;
            }

            public void setHide_user(boolean hide_user) {
                this.hide_user = hide_user;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPlay_pv(long play_pv) {
                this.play_pv = play_pv;
            }

            public void setQid(long qid) {
                this.qid = qid;
            }

            public void setSerial_id(String serial_id) {
                this.serial_id = serial_id;
            }

            public void setSign(String sign) {
                this.sign = sign;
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

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setV_count(String v_count) {
                this.v_count = v_count;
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

            /**
             * Favor summary for an entry: total is an int and total_f a String, set independently,
             * and has_favor is an int rather than a boolean, so callers compare the number
             * themselves.
             */
            public static class FavorBean {

                private int total;
                private String total_f;
                private int has_favor;

                public int getHas_favor() {
                    return has_favor;
                }

                public int getTotal() {
                    return total;
                }

                public String getTotal_f() {
                    return total_f;
                }

                public void setHas_favor(int has_favor) {
                    this.has_favor = has_favor;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setTotal_f(String total_f) {
                    this.total_f = total_f;
                }
            }

            /**
             * Author of an entry; is_follow and account_type are ints with no named values here,
             * so callers compare the numbers themselves.
             */
            public static class UserBean {

                /**
                 * mid is a long, while nick and hurl are strings that stay null until set.
                 */
                private long mid;

                private String hurl;
                private int is_follow;
                private String nick;
                private int account_type;
                /**
                 * Reuses HonorBean.VipBean and stays null when absent.
                 */
                private HonorBean.VipBean vip;

                public int getAccount_type() {
                    return account_type;
                }

                public String getHurl() {
                    return hurl;
                }

                public int getIs_follow() {
                    return is_follow;
                }

                public long getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public HonorBean.VipBean getVip() {
                    return vip;
                }

                public void setAccount_type(int account_type) {
                    this.account_type = account_type;
                }

                public void setHurl(String hurl) {
                    this.hurl = hurl;
                }

                public void setIs_follow(int is_follow) {
                    this.is_follow = is_follow;
                }

                public void setMid(long mid) {
                    this.mid = mid;
                }

                public void setNick(String nick) {
                    this.nick = nick;
                }

                public void setVip(HonorBean.VipBean vip) {
                    this.vip = vip;
                }
            }
        }

        /**
         * One banner entry; its id is a String, unlike the int id of ListBean, so the two kinds of
         * id are different types.
         */
        public static class BannerBean {

            private int h;

            private String id;
            /**
             * page_url and pic_url are stored as given, with no format check.
             */
            private String page_url;
            private String pic_url;
            private int w;

            public int getH() {
                return h;
            }

            public String getId() {
                return id;
            }

            public String getPage_url() {
                return page_url;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setPage_url(String page_url) {
                this.page_url = page_url;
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
