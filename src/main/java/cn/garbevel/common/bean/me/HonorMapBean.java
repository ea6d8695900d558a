/*
 * Groups three lists of the same UserRankBean entry type under activity_honor, user_rank and
 * vip_honor. Each getter returns the stored list reference, which stays null until its setter
 * runs, so callers must check for null before iterating.
 */
package cn.garbevel.common.bean.me;

import java.util.List;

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


    /**
     * Four text fields, pic_url, desc, h and w, all kept as strings exactly as set; nothing here
     * parses, checks or converts them.
     */
    public static class UserRankBean {

        private String desc;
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
