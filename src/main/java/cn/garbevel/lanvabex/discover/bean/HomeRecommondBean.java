/*
 * Holds one recommended item: ids such as album_id, qid, id and vid, counters, sizes, URLs, a
 * favor summary, a user summary, share info, and a free-form ab map. Nested FavorBean and UserBean
 * are serializable holders for the counts and the author fields; serializing the whole object also
 * requires ShareInfo and HonorBean.VipBean values, when set, to be serializable. Apart from two
 * alias accessors on hide_user and a title without a setter, each field has one plain getter and
 * setter with no checks.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.album.HonorBean;

import java.io.Serializable;
import java.util.HashMap;

public class HomeRecommondBean implements Serializable {

    private long album_id;
    private int album_type;
    private int comment_count;
    private String comment_count_f;
    private String cover_watermark;
    private int du;
    private FavorBean favor;
    private int front_render;
    private boolean hide_user;
    /**
     * id is an int while album_id and qid are long, so an album_id above Integer.MAX_VALUE cannot
     * be stored here without loss.
     */
    private int id;
    private long play_pv;
    private long qid;
    private String serial_id;
    private ShareInfo share_info;
    private long t;
    private int tpl_id;
    private String url;
    private UserBean user;
    /**
     * v_count and comment_count_f are strings kept beside numeric counters such as views and
     * comment_count; the class never derives one from the other.
     */
    private String v_count;
    private String v_url;
    private int vh;
    private String vid;
    private int views;
    private int vw;
    private String sign;
    /**
     * No setter is declared for title, so code that uses the setters alone leaves it null;
     * getTitle is its only accessor.
     */
    private String title;

    /**
     * Raw HashMap with no key or value types, initialised empty so getAb is non-null until setAb
     * replaces it, possibly with null; reads need casts that the compiler cannot check.
     */
    private HashMap ab = new HashMap<>();

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes show in this object.
     */
    public HashMap getAb() {
        return ab;
    }

    public void setAb(HashMap ab) {
        this.ab = ab;
    }

    public String getCover_watermark() {
        return cover_watermark;
    }

    public void setCover_watermark(String cover_watermark) {
        this.cover_watermark = cover_watermark;
    }

    public int getFront_render() {
        return front_render;
    }

    public void setFront_render(int front_render) {
        this.front_render = front_render;
    }

    public String getTitle() {
        return title;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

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

    public String getComment_count_f() {
        return comment_count_f;
    }

    public void setComment_count_f(String comment_count_f) {
        this.comment_count_f = comment_count_f;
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

    public boolean isHide_user() {
        return hide_user;
    }

    public void setHide_user(boolean hide_user) {
        this.hide_user = hide_user;
    }

    /**
     * setHide_u and getHide_u are aliases that read and write the same hide_user field, so a value
     * set through either pair is seen through both.
     */
    public void setHide_u(boolean hide_u) {
        this.hide_user = hide_u;
    }

    public boolean getHide_u() {
        return hide_user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPlay_pv() {
        return play_pv;
    }

    public void setPlay_pv(long play_pv) {
        this.play_pv = play_pv;
    }

    public long getQid() {
        return qid;
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getTpl_id() {
        return tpl_id;
    }

    public void setTpl_id(int tpl_id) {
        this.tpl_id = tpl_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getV_count() {
        return v_count;
    }

    public void setV_count(String v_count) {
        this.v_count = v_count;
    }

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public int getVh() {
        return vh;
    }

    public void setVh(int vh) {
        this.vh = vh;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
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

    /**
     * has_favor and total are int with sample value 0, and total_f is a separate string; nothing
     * here keeps them consistent.
     */
    public static class FavorBean implements Serializable {
        /**
         * total : 0
         * total_f :
         * has_favor : 0
         */

        private int has_favor;
        private int total;
        private String total_f;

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

        public String getTotal_f() {
            return total_f;
        }

        public void setTotal_f(String total_f) {
            this.total_f = total_f;
        }
    }


    /**
     * mid is a long while is_follow and account_type are int flags whose values are not checked
     * here; vip is null until setVip is called.
     */
    public static class UserBean implements Serializable {

        private long mid;
        private String hurl;
        private String nick;
        private int is_follow;
        private int account_type;
        private HonorBean.VipBean vip;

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

        public long getMid() {
            return mid;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public String getHurl() {
            return hurl;
        }

        public void setHurl(String hurl) {
            this.hurl = hurl;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
