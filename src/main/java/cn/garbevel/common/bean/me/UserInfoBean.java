/*
 * Response holder for user info: the outer bean adds data, detail and msg to what NetResultBase
 * carries, and the nested UserDate holds profile fields, counters, honour and vip objects from
 * HonorBean, a HonorMapBean of rank lists and a list of MenuInfo entries. Every field is read and
 * written through plain accessors, except section_a, which is public and has none. Both levels
 * override toString to give a one-line summary.
 */
package cn.garbevel.common.bean.me;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.album.HonorBean;

import java.util.List;

/**
 * 用户信息接口 响应bean
 */
public class UserInfoBean extends NetResultBase {

    private UserDate data;
    private String detail;
    private String msg;

    public UserDate getData() {
        return data;
    }

    public void setData(UserDate data) {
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

    @Override
    public String toString() {
        // A null data prints as an empty string after data= instead of the word null, so data=
        // with nothing after it means no UserDate was set.
        return "UserInfoBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail +
                "', msg='" + msg + "\'}";
    }

    /**
     * Fields start at Java defaults, zero or null, until set; no setter checks or converts its
     * input.
     */
    public static class UserDate {

        private long mid;

        private String nick;

        private int sex;

        private HonorBean.HonourBean honour;    // 荣耀

        private HonorBean.VipBean vip;

        private int favor_count;    // 收藏的动态个数
        /**
         * follow_count and follower_count are held as strings while favor_count, photo_count and
         * the other counts are ints, so numeric use of the follow values needs parsing first.
         */
        private String follow_count;  // 关注

        private String hurl;

        private String follower_count;

        /**
         * praise_count_f is a separate string beside the numeric praise_count; the two are set
         * independently and nothing here keeps them in step.
         */
        private String praise_count_f;

        private long praise_count;

        private int album_contribute;

        /**
         * Explicitly starts at 0, the same as the int default, so an unset follow flag reads as 0.
         */
        private int is_follow = 0;

        private int photo_count;

        private int album_count;
        private int music_count;

        /**
         * Public with no accessor, unlike every other field here, so it is read and assigned
         * directly and is null until assigned.
         */
        public List<MenuInfo> section_a;

        private HonorMapBean honor_map;

        public HonorMapBean getHonor_map() {
            return honor_map;
        }

        public void setHonor_map(HonorMapBean honor_map) {
            this.honor_map = honor_map;
        }

        public int getAlbum_contribute() {
            return album_contribute;
        }

        public void setAlbum_contribute(int album_contribute) {
            this.album_contribute = album_contribute;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public long getMid() {
            return mid;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public HonorBean.VipBean getVip() {
            return vip;
        }

        public void setVip(HonorBean.VipBean vip) {
            this.vip = vip;
        }

        public HonorBean.HonourBean getHonour() {
            return honour;
        }

        public void setHonour(HonorBean.HonourBean honour) {
            this.honour = honour;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(final int sex) {
            this.sex = sex;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(final String nick) {
            this.nick = nick;
        }

        public int getFavor_count() {
            return favor_count;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getFollower_count() {
            return follower_count;
        }

        public String getHurl() {
            return hurl;
        }

        public int getPhoto_count() {
            return photo_count;
        }

        public long getPraise_count() {
            return praise_count;
        }

        public void setFavor_count(final int favor_count) {
            this.favor_count = favor_count;
        }

        public void setFollow_count(final String follow_count) {
            this.follow_count = follow_count;
        }

        public void setFollower_count(final String follower_count) {
            this.follower_count = follower_count;
        }

        public String getPraise_count_f() {
            return praise_count_f;
        }

        public void setHurl(final String hurl) {
            this.hurl = hurl;
        }

        public void setPhoto_count(final int photo_count) {
            this.photo_count = photo_count;
        }

        public void setPraise_count(final long praise_count) {
            this.praise_count = praise_count;
        }

        public int getAlbum_count() {
            return album_count;
        }

        public int getMusic_count() {
            return music_count;
        }

        public void setPraise_count_f(final String praise_count_f) {
            this.praise_count_f = praise_count_f;
        }

        public void setAlbum_count(final int album_count) {
            this.album_count = album_count;
        }

        public void setMusic_count(final int music_count) {
            this.music_count = music_count;
        }

        @Override
        public String toString() {
            // Covers only ten fields; honour, vip, honor_map, section_a, the praise counts,
            // album_contribute and is_follow are left out, and unset string fields print as null
            // inside quotes.
            return "UserDate{" +
                    "album_count=" + album_count +
                    ", favor_count=" + favor_count +
                    ", follow_count='" + follow_count + '\'' +
                    ", follower_count='" + follower_count + '\'' +
                    ", hurl='" + hurl + '\'' +
                    ", mid=" + mid +
                    ", music_count=" + music_count +
                    ", nick='" + nick + '\'' +
                    ", photo_count=" + photo_count +
                    ", sex=" + sex +
                    '}';
        }
    }
}
