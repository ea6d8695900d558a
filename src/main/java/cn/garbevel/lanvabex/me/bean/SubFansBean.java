/*
 * Holds one page of a user's follow list. The reply carries a DataBean with a list of SubFans rows
 * and a long next_t. Each row has the user's fields, a follow flag and two PicBean badges.
 * is_follow is the only field with a setter, so a row can change its follow state in place once
 * the page has arrived; everything else is read through getters. Unset references read as null and
 * numbers as 0.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/** Reply of /v1/fans/sub_or_fans: one page of a user's followings (type 1) or fans (type 2). */
public class SubFansBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SubFans> list;
        private long next_t;

        public List<SubFans> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        /** One user of the list, and when the follow happened (t). */
        public static class SubFans {
            private long mid;
            private String nick;
            private String hurl;
            /**
             * An int flag, not a boolean, and nothing here limits its values; an unset row reads
             * 0.
             */
            private int is_follow;
            private long t;
            /**
             * vip and honour share the PicBean type; either may be null, and getPic_url may return
             * null too.
             */
            private PicBean vip;
            private PicBean honour;

            public long getMid() {
                return mid;
            }

            public String getNick() {
                return nick;
            }

            public String getHurl() {
                return hurl;
            }

            public int getIs_follow() {
                return is_follow;
            }

            /**
             * Changes only this object's field; nothing in this class sends the change anywhere.
             */
            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public long getT() {
                return t;
            }

            public PicBean getVip() {
                return vip;
            }

            public PicBean getHonour() {
                return honour;
            }
        }

        /** A badge picture (VIP mark, honour). */
        public static class PicBean {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
