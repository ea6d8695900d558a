/*
 * One row of a ranking list: user fields (mid, nick, hurl, page_url, sex), a nice_num count and a
 * honor_map of badge entries. Every type in the file implements Serializable, so rows can travel
 * inside a serialized NiceRankingsBean.DataBean. All fields are wrapper types or strings and stay
 * null when unset.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;
import java.util.List;

public class NiceRankingsSubBean implements Serializable {

    private HonorMapBean honor_map;
    private String hurl;
    private Long mid;
    /**
     * Boxed Long: a comparator that unboxes it throws NullPointerException on a row where it was
     * never set. Nothing in these classes sorts rows, so list order is the order in which the list
     * was filled.
     */
    private Long nice_num;
    private String nick;
    private String page_url;
    /**
     * Raw Integer code with no mapping defined in this class.
     */
    private Integer sex;

    public HonorMapBean getHonor_map() {
        return honor_map;
    }

    public void setHonor_map(HonorMapBean honor_map) {
        this.honor_map = honor_map;
    }

    public String getHurl() {
        return hurl;
    }

    public void setHurl(String hurl) {
        this.hurl = hurl;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public Long getNice_num() {
        return nice_num;
    }

    public void setNice_num(Long nice_num) {
        this.nice_num = nice_num;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * Separate from the HonorMapBean nested in NiceListBean's UserBean despite having the same
     * shape; only this one is Serializable.
     */
    public static class HonorMapBean implements Serializable {
        private List<UserRankBean> user_rank;

        public List<UserRankBean> getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(List<UserRankBean> user_rank) {
            this.user_rank = user_rank;
        }

        public static class UserRankBean implements Serializable {
            private String desc;
            private Integer h;
            private String pic_url;
            private Integer w;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public Integer getH() {
                return h;
            }

            public void setH(Integer h) {
                this.h = h;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public Integer getW() {
                return w;
            }

            public void setW(Integer w) {
                this.w = w;
            }
        }
    }
}
