/*
 * Models the play-detail response: the inherited ret and isSuccess() from NetResultBase report the
 * status, and getData() carries a PlayerDetail. PlayerDetail gathers scalar fields for the item
 * plus nested objects: its own ActivityBean, FavorBean and UserBean, an ExtensionBean, a
 * MusicDetailBean and a ShareInfo. A caller checks isSuccess() before reading data, which stays
 * null when it was never set. Every getter returns the stored value as is and every setter stores
 * its argument without checks.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.lanvabex.base.NetResultBase;
import cn.garbevel.lanvabex.me.bean.ExtensionBean;

import java.io.Serializable;

public class PlayDetailBean extends NetResultBase implements Serializable {
    /**
     * Null until setData is called; a failed response may leave it unset, so check isSuccess() or
     * null first.
     */
    private PlayerDetail data;

    /**
     * Primitive fields default to 0 or false and object fields to null when not set, so an absent
     * number reads as 0 rather than as missing.
     */
    public static class PlayerDetail implements Serializable {
        private ActivityBean activity;
        /**
         * album_id and album_type form one group, tpl_id, tpl_title and tpl_type another; nothing
         * in this class ties the values within a group together.
         */
        private long album_id;
        private int album_type;
        /**
         * ban, is_follow and enable_same_style are stored as int values, while is_original is a
         * boolean read through isIs_original().
         */
        private int ban;
        /**
         * comment_count, share and views are long, but v_count is a String and is not derived from
         * views.
         */
        private long comment_count;
        private String cover_watermark;
        private long du;
        private int enable_same_style;
        private ExtensionBean extension;
        private FavorBean favor;
        /**
         * h and w are kept apart from vh and vw; each of the four has its own getter and setter
         * and none is computed from another.
         */
        private int h;
        private long id;
        private int is_follow;
        private boolean is_original;
        private String lid;
        private long lnt;
        private String model_name;
        /**
         * Uses MusicDetailBean, whose list holds FetchDraftData.DraftData.MusicsBean entries.
         */
        private MusicDetailBean music;
        private int s;
        private long share;
        /**
         * ShareInfo is a top-level class in this package rather than a nested type here.
         */
        private ShareInfo share_info;
        private int status;
        private String story;
        private long t;
        private String title;
        private long tpl_id;
        private String tpl_title;
        private int tpl_type;
        private int type;
        /**
         * url and v_url are separate strings, and vid is a String while id is a long; none is
         * derived from another.
         */
        private String url;
        private UserBean user;
        private String v_count;
        private int v_ort;
        private String v_url;
        private int vh;
        private String vid;
        private long views;
        private int vw;
        private int w;

        /**
         * Keeps activity_id as a String rather than a number, next to a name.
         */
        public static class ActivityBean implements Serializable {
            private String activity_id;
            private String name;

            public String getActivity_id() {
                return this.activity_id;
            }

            public String getName() {
                return this.name;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * has_favor is an int, not a boolean, and total is a long; with has_favor = 1 and total =
         * 5, toString gives "FavorBean{has_favor=1, total=5}".
         */
        public static class FavorBean implements Serializable {
            private int has_favor;
            private long total;

            public int getHas_favor() {
                return this.has_favor;
            }

            public long getTotal() {
                return this.total;
            }

            public void setHas_favor(int has_favor) {
                this.has_favor = has_favor;
            }

            public void setTotal(long total) {
                this.total = total;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("FavorBean{has_favor=");
                builder.append(this.has_favor);
                builder.append(", total=");
                builder.append(this.total);
                builder.append('}');
                return builder.toString();
            }
        }

        /**
         * vip reuses HonorBean.VipBean, so it carries desc, pic_url, h and w.
         */
        public static class UserBean implements Serializable {
            private int account_type;
            private String hurl;
            private long mid;
            private String nick;
            private HonorBean.VipBean vip;

            public int getAccount_type() {
                return this.account_type;
            }

            public String getHurl() {
                return this.hurl;
            }

            public long getMid() {
                return this.mid;
            }

            public String getNick() {
                return this.nick;
            }

            public HonorBean.VipBean getVip() {
                return this.vip;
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

            public void setVip(HonorBean.VipBean vipBean) {
                this.vip = vipBean;
            }

            @Override
            public String toString() {
                // Prints mid, account_type, hurl and nick in that order, quoting the two strings
                // and leaving out vip; for mid = 7, account_type = 0, hurl unset and nick "a" it
                // gives "UserBean{mid=7, account_type=0, hurl='null', nick='a'}".
                StringBuilder builder = new StringBuilder("UserBean{mid=");
                builder.append(this.mid);
                builder.append(", account_type=");
                builder.append(this.account_type);
                builder.append(", hurl='");
                builder.append(this.hurl);
                builder.append('\'');
                builder.append(", nick='");
                builder.append(this.nick);
                builder.append('\'');
                builder.append('}');
                return builder.toString();
            }
        }

        public ActivityBean getActivity() {
            return this.activity;
        }

        public long getAlbum_id() {
            return this.album_id;
        }

        public int getAlbum_type() {
            return this.album_type;
        }

        public int getBan() {
            return this.ban;
        }

        public long getComment_count() {
            return this.comment_count;
        }

        public String getCover_watermark() {
            return this.cover_watermark;
        }

        public long getDu() {
            return this.du;
        }

        public int getEnable_same_style() {
            return this.enable_same_style;
        }

        /**
         * ExtensionBean comes from the me.bean package, so its fields are defined there.
         */
        public ExtensionBean getExtension() {
            return this.extension;
        }

        /**
         * Getters for nested objects return null when the value was never set; guard before
         * reading has_favor or total.
         */
        public FavorBean getFavor() {
            return this.favor;
        }

        public int getH() {
            return this.h;
        }

        public long getId() {
            return this.id;
        }

        public int getIs_follow() {
            return this.is_follow;
        }

        public String getLid() {
            return this.lid;
        }

        public long getLnt() {
            return this.lnt;
        }

        public String getModel_name() {
            return this.model_name;
        }

        public MusicDetailBean getMusic() {
            return this.music;
        }

        public int getS() {
            return this.s;
        }

        public long getShare() {
            return this.share;
        }

        public ShareInfo getShare_info() {
            return this.share_info;
        }

        public int getStatus() {
            return this.status;
        }

        public String getStory() {
            return this.story;
        }

        public long getT() {
            return this.t;
        }

        public String getTitle() {
            return this.title;
        }

        public long getTpl_id() {
            return this.tpl_id;
        }

        public String getTpl_title() {
            return this.tpl_title;
        }

        public int getTpl_type() {
            return this.tpl_type;
        }

        public int getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * May be null; even when set, its toString leaves out vip, so logged output does not show
         * it.
         */
        public UserBean getUser() {
            return this.user;
        }

        public String getV_count() {
            return this.v_count;
        }

        public int getV_ort() {
            return this.v_ort;
        }

        public String getV_url() {
            return this.v_url;
        }

        public int getVh() {
            return this.vh;
        }

        public String getVid() {
            return this.vid;
        }

        public long getViews() {
            return this.views;
        }

        public int getVw() {
            return this.vw;
        }

        public int getW() {
            return this.w;
        }

        /**
         * The only boolean getter in this class; the is prefix in front of is_original gives the
         * name isIs_original, matched by setIs_original.
         */
        public boolean isIs_original() {
            return this.is_original;
        }

        /**
         * Setters for nested objects keep the passed reference, so later changes to that object
         * show through this bean.
         */
        public void setActivity(ActivityBean activityBean) {
            this.activity = activityBean;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setAlbum_type(int album_type) {
            this.album_type = album_type;
        }

        public void setBan(int ban) {
            this.ban = ban;
        }

        public void setComment_count(long comment_count) {
            this.comment_count = comment_count;
        }

        public void setCover_watermark(String cover_watermark) {
            this.cover_watermark = cover_watermark;
        }

        public void setDu(long du) {
            this.du = du;
        }

        public void setEnable_same_style(int enable_same_style) {
            this.enable_same_style = enable_same_style;
        }

        public void setExtension(ExtensionBean extensionBean) {
            this.extension = extensionBean;
        }

        public void setFavor(FavorBean favorBean) {
            this.favor = favorBean;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_original(boolean is_original) {
            this.is_original = is_original;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public void setLnt(long lnt) {
            this.lnt = lnt;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setMusic(MusicDetailBean musicDetailBean) {
            this.music = musicDetailBean;
        }

        public void setS(int s) {
            this.s = s;
        }

        public void setShare(long share) {
            this.share = share;
        }

        public void setShare_info(ShareInfo shareInfo) {
            this.share_info = shareInfo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public void setT(long t) {
            this.t = t;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTpl_id(long tpl_id) {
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

        public void setUser(UserBean userBean) {
            this.user = userBean;
        }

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

        public void setViews(long views) {
            this.views = views;
        }

        public void setVw(int vw) {
            this.vw = vw;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    /**
     * Returns the same PlayerDetail instance on each call; changes made through it alter this
     * response.
     */
    public PlayerDetail getData() {
        return this.data;
    }

    public void setData(PlayerDetail playerDetail) {
        this.data = playerDetail;
    }
}
