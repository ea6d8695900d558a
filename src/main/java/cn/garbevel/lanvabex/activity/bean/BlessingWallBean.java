/*
 * Models a network result for a blessing wall. Its data holds the ints join_total,
 * first_publish_rank and is_join and a list of users, each with a long ct, a long mid, a nick and
 * an hurl. The outer class adds only the data reference to NetResultBase, and the nested beans are
 * plain holders. Neither DataBean nor BlessingUsersBean implements Serializable, so Java object
 * serialization of them throws NotSerializableException.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * 祝福墙
 */
public class BlessingWallBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int join_total;
        private int first_publish_rank;
        /**
         * The int fields default to 0 when unset, so an is_join of 0 cannot be told apart from a
         * missing value.
         */
        private int is_join;
        private List<BlessingUsersBean> blessing_users;

        public List<BlessingUsersBean> getBlessing_users() {
            return blessing_users;
        }

        public int getFirst_publish_rank() {
            return first_publish_rank;
        }

        public int getIs_join() {
            return is_join;
        }

        public int getJoin_total() {
            return join_total;
        }

        public void setBlessing_users(List<BlessingUsersBean> blessing_users) {
            this.blessing_users = blessing_users;
        }

        public void setFirst_publish_rank(int first_publish_rank) {
            this.first_publish_rank = first_publish_rank;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public void setJoin_total(int join_total) {
            this.join_total = join_total;
        }

        public static class BlessingUsersBean {

            private String hurl;
            /**
             * ct and mid are primitive longs and read as 0 when unset, so they never need a null
             * check.
             */
            private long ct;
            private String nick;
            private long mid;

            public long getCt() {
                return ct;
            }

            public String getHurl() {
                return hurl;
            }

            public long getMid() {
                return mid;
            }

            public String getNick() {
                return nick;
            }

            public void setCt(long ct) {
                this.ct = ct;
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
        }
    }
}
