/*
 * Holds a play-detail record as the data payload of a NetResultBase: the outer class carries one
 * PlayerDetail, and PlayerDetail keeps flat values plus nested holders for the user, album owner,
 * activity, topics, favor count and featured info. Every method is a plain getter or setter with
 * no checks or conversions, so a value reads back exactly as set and object getters hand out the
 * stored reference itself. PlayerDetail and all its nested classes implement Serializable, so one
 * instance can travel whole through Java serialization, and ProductAlbumArgBean stores one in its
 * playerDetail field.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.ShareInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Adds only the data field to what NetResultBase declares; data stays null until setData runs, so
 * readers must check it before calling any PlayerDetail getter.
 */
public class PlayDetailBean extends NetResultBase {

    private PlayerDetail data;


    public PlayerDetail getData() {
        return data;
    }

    /**
     * Stores the given object without copying it, so the same PlayerDetail can also sit in other
     * holders such as ProductAlbumArgBean.playerDetail, and changes made through one holder show
     * through the other.
     */
    public void setData(PlayerDetail data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
     * removing or retyping a field here makes instances serialized before the change fail to
     * deserialize. Serializing an instance also writes each non-null object field, so every type
     * it references, including ShareInfo, MusicDetailBean, ExtensionBean and whatever is put in
     * the HashMap, must be Serializable as well.
     */
    public static class PlayerDetail implements Serializable {
        /**
         * Primitive fields such as this one start at 0 or false, so a value that was never set
         * cannot be told apart from a real zero; only the object fields start out null.
         */
        private long id;
        private String sign;
        private String vid;
        private String v_url;
        private String url;
        private String cover_watermark;
        private String first_frame;
        /**
         * Counters such as views, share and play_pv are longs, so they hold values beyond the int
         * range without overflowing.
         */
        private long views;
        private long comment_count;
        /**
         * Nothing links comment_count_f to comment_count: each setter writes just its own field,
         * so when both should agree they must be set together. share_count_f and share, and
         * FavorBean's total_f and total, are split the same way.
         */
        private String comment_count_f;
        private long share;
        private long du;
        private int w;
        private int vw;
        private int h;
        private int vh;
        private int s;
        private int v_ort;
        private int type;
        private long album_id;
        private int album_type;
        private long tpl_id;
        private int tpl_type;
        private int enable_same_style;
        private String tpl_title;
        private int status;
        /**
         * UserBean and AlbumUserBean (album_user below) share the mid, nick, hurl and account_type
         * fields but are unrelated types, so one cannot be assigned to the other; moving data
         * between them means copying field by field, and only UserBean carries vip.
         */
        private UserBean user;
        private String model_name;
        private ActivityBean activity;
        /**
         * Stays null until setSubjects runs; getSubjects returns this same list, so adding or
         * removing topics through it changes this bean.
         */
        private List<TopicBean> subjects;
        /**
         * is_follow, like enable_same_style, is an int rather than a boolean, so callers test it
         * by comparing numbers.
         */
        private int is_follow;
        private String serial_id;
        private MusicDetailBean music;
        private long t;
        private long lnt;
        private String lid;
        private FavorBean favor;
        private boolean hide_user;
        private String share_count_f;
        private long praise_t;
        private String title;
        private String story;
        private int ban;
        /**
         * As a boolean this field gets the is-prefixed getter isIs_original instead of
         * getIs_original, which is how JavaBeans names boolean properties; hide_user's isHide_user
         * follows the same pattern.
         */
        private boolean is_original;
        private long play_pv;
        private AlbumUserBean album_user;
        private ExtensionBean extension;
        /**
         * ShareInfo comes from the parent bean package rather than being nested here, so changes
         * to that class reach this bean too.
         */
        private ShareInfo share_info;
        private FeaturedInfo featured_info;
        /**
         * ab is a raw HashMap, so keys and values come back as Object and must be cast by the
         * reader; getAb returns the map itself, so a caller's puts and removes land in this bean.
         */
        private HashMap ab;

        public HashMap getAb() {
            return ab;
        }

        public void setAb(HashMap ab) {
            this.ab = ab;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getV_url() {
            return v_url;
        }

        public void setV_url(String v_url) {
            this.v_url = v_url;
        }

        public String getFirst_frame() {
            return first_frame;
        }

        public void setFirst_frame(String first_frame) {
            this.first_frame = first_frame;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getViews() {
            return views;
        }

        public void setViews(long views) {
            this.views = views;
        }

        public long getShare() {
            return share;
        }

        public void setShare(long share) {
            this.share = share;
        }

        public long getComment_count() {
            return comment_count;
        }

        public void setComment_count(long comment_count) {
            this.comment_count = comment_count;
        }

        public long getDu() {
            return du;
        }

        public void setDu(long du) {
            this.du = du;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getVw() {
            return vw;
        }

        public void setVw(int vw) {
            this.vw = vw;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getVh() {
            return vh;
        }

        public void setVh(int vh) {
            this.vh = vh;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getV_ort() {
            return v_ort;
        }

        public void setV_ort(int v_ort) {
            this.v_ort = v_ort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public long getT() {
            return t;
        }

        public void setT(long t) {
            this.t = t;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getSerial_id() {
            return serial_id;
        }

        public void setSerial_id(String serial_id) {
            this.serial_id = serial_id;
        }

        public MusicDetailBean getMusic() {
            return music;
        }

        public void setMusic(MusicDetailBean music) {
            this.music = music;
        }

        public long getLnt() {
            return lnt;
        }

        public void setLnt(long lnt) {
            this.lnt = lnt;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public FavorBean getFavor() {
            return favor;
        }

        public void setFavor(FavorBean favor) {
            this.favor = favor;
        }

        public String getCover_watermark() {
            return cover_watermark;
        }

        public void setCover_watermark(String cover_watermark) {
            this.cover_watermark = cover_watermark;
        }

        public boolean isHide_user() {
            return hide_user;
        }

        public void setHide_user(boolean hide_user) {
            this.hide_user = hide_user;
        }

        public int getAlbum_type() {
            return album_type;
        }

        public void setAlbum_type(int album_type) {
            this.album_type = album_type;
        }

        public String getComment_count_f() {
            return comment_count_f;
        }

        public void setComment_count_f(String comment_count_f) {
            this.comment_count_f = comment_count_f;
        }

        public String getShare_count_f() {
            return share_count_f;
        }

        public void setShare_count_f(String share_count_f) {
            this.share_count_f = share_count_f;
        }

        public long getPraise_t() {
            return praise_t;
        }

        public void setPraise_t(long praise_t) {
            this.praise_t = praise_t;
        }

        public String getStory() {
            return story;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public int getBan() {
            return ban;
        }

        public void setBan(int ban) {
            this.ban = ban;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public boolean isIs_original() {
            return is_original;
        }

        public void setIs_original(boolean is_original) {
            this.is_original = is_original;
        }

        public long getPlay_pv() {
            return play_pv;
        }

        public void setPlay_pv(long play_pv) {
            this.play_pv = play_pv;
        }

        public long getTpl_id() {
            return tpl_id;
        }

        public void setTpl_id(long tpl_id) {
            this.tpl_id = tpl_id;
        }

        public int getEnable_same_style() {
            return enable_same_style;
        }

        public void setEnable_same_style(int enable_same_style) {
            this.enable_same_style = enable_same_style;
        }

        public int getTpl_type() {
            return tpl_type;
        }

        public void setTpl_type(int tpl_type) {
            this.tpl_type = tpl_type;
        }

        public String getTpl_title() {
            return tpl_title;
        }

        public void setTpl_title(String tpl_title) {
            this.tpl_title = tpl_title;
        }

        public List<TopicBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<TopicBean> subjects) {
            this.subjects = subjects;
        }

        public AlbumUserBean getAlbum_user() {
            return album_user;
        }

        public void setAlbum_user(AlbumUserBean album_user) {
            this.album_user = album_user;
        }

        public ExtensionBean getExtension() {
            return extension;
        }

        public void setExtension(ExtensionBean extension) {
            this.extension = extension;
        }

        public ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public long getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public FeaturedInfo getFeatured_info() {
            return featured_info;
        }

        public void setFeatured_info(FeaturedInfo featured_info) {
            this.featured_info = featured_info;
        }

        /**
         * Holds two strings, both null until set, and overrides no toString, so logging one prints
         * only the class name and hash code.
         */
        public static class ActivityBean implements Serializable {
            private String activity_id;
            private String name;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class UserBean implements Serializable {
            private long mid;
            private String nick;
            private String hurl;
            private int account_type;
            /**
             * The vip type is nested in HonorBean, so this class compiles only alongside it, and
             * serializing a UserBean with vip set requires that type to be Serializable.
             */
            private HonorBean.VipBean vip;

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

            public String getHurl() {
                return hurl;
            }

            public void setHurl(String hurl) {
                this.hurl = hurl;
            }

            public int getAccount_type() {
                return account_type;
            }

            public void setAccount_type(int account_type) {
                this.account_type = account_type;
            }

            public HonorBean.VipBean getVip() {
                return vip;
            }

            public void setVip(HonorBean.VipBean vip) {
                this.vip = vip;
            }

            /**
             * Leaves vip out, so two users that differ only in vip print the same text.
             */
            @Override
            public String toString() {
                return "UserBean{" +
                        "mid=" + mid +
                        ", account_type=" + account_type +
                        ", hurl='" + hurl + '\'' +
                        ", nick='" + nick + '\'' +
                        '}';
            }
        }

        /**
         * has_favor is an int, not a boolean, so it is tested by number; total and total_f are
         * independent fields.
         */
        public static class FavorBean implements Serializable {
            private int has_favor;
            private long total;
            private String total_f;

            public int getHas_favor() {
                return has_favor;
            }

            public void setHas_favor(int has_favor) {
                this.has_favor = has_favor;
            }

            public long getTotal() {
                return total;
            }

            public void setTotal(long total) {
                this.total = total;
            }

            public String getTotal_f() {
                return total_f;
            }

            public void setTotal_f(String total_f) {
                this.total_f = total_f;
            }

            /**
             * Prints has_favor and total but not total_f, so a mismatch between the two totals
             * does not show in logs.
             */
            @Override
            public String toString() {
                return "FavorBean{" +
                        "has_favor=" + has_favor +
                        ", total=" + total +
                        '}';
            }
        }


        /**
         * Unlike UserBean it declares no vip, and its toString prints all four fields, with quotes
         * around hurl and nick so an empty string shows as ''.
         */
        public static class AlbumUserBean implements Serializable {
            /**
             * 作品主人的一些信息
             */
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

            @Override
            public String toString() {
                return "AlbumUserBean{" +
                        "account_type=" + account_type +
                        ", hurl='" + hurl + '\'' +
                        ", mid=" + mid +
                        ", nick='" + nick + '\'' +
                        '}';
            }
        }

        /**
         * Mixes field declarations with methods; Java accepts fields anywhere in the body, so id
         * and page_url behave just like name.
         */
        public static class TopicBean implements Serializable {
            private String name;

            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor keeps new TopicBean() available for code and reflection-based
             * tools that build the object blank and fill it with setters.
             */
            public TopicBean() {

            }

            private String id;

            /**
             * Sets only name and id, in that argument order; page_url stays null until setPage_url
             * is called.
             */
            public TopicBean(String name, String id) {
                this.name = name;
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String page_url;

            public String getPage_url() {
                return page_url;
            }

            public void setPage_url(String page_url) {
                this.page_url = page_url;
            }
        }

        /**
         * The accessors come before the two fields they read; Java allows the fields to be
         * declared below, and both stay null until set.
         */
        public static class FeaturedInfo implements Serializable{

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

            private String featured_type;

            private String desc;
        }
    }
}
