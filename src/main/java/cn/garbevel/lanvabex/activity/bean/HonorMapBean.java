/*
 * Groups three honor lists, activity_honor, user_rank and vip_honor, which all use the nested
 * UserRankBean type with a desc, a pic_url, and a w and h. Each list is null unless set, and
 * neither class implements Serializable.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.util.List;

/**
 * class desc:活动的荣誉
 */
public class HonorMapBean {

    private List<UserRankBean> activity_honor;
    private List<UserRankBean> user_rank;
    private List<UserRankBean> vip_honor;

    public List<UserRankBean> getActivity_honor() {
        return activity_honor;
    }

    public List<UserRankBean> getUser_rank() {
        return user_rank;
    }

    public List<UserRankBean> getVip_honor() {
        return vip_honor;
    }

    public void setActivity_honor(List<UserRankBean> activity_honor) {
        this.activity_honor = activity_honor;
    }

    public void setUser_rank(List<UserRankBean> user_rank) {
        this.user_rank = user_rank;
    }

    public void setVip_honor(List<UserRankBean> vip_honor) {
        this.vip_honor = vip_honor;
    }

    public static class UserRankBean {

        private String desc;
        /**
         * w and h are Strings here, unlike the int w and h of the icon beans in other classes, so
         * numeric use needs Integer.parseInt, which throws NumberFormatException on text that is
         * not a number.
         */
        private String h;
        private String pic_url;
        private String w;

        public String getDesc() {
            return desc;
        }

        public String getH() {
            return h;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getW() {
            return w;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setH(String h) {
            this.h = h;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setW(String w) {
            this.w = w;
        }
    }
}
