/*
 * Holds the parsed reply of a user search: a page with a cursor, a total and a list of ItemBean
 * user entries. Both getData and DataBean.getList fall back to new empty objects when nothing was
 * set. A caller can therefore chain getData().getList().size() without null checks and get 0 for a
 * missing page.
 */
package cn.garbevel.lanvabex.search.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchUserResultBean extends NetResultBase {

    private DataBean data;



    /**
     * The fallback DataBean is built anew on each call and never kept, so setting fields on it
     * leaves this bean's data null.
     */
    public DataBean getData() {
        return (data==null?new DataBean():data);
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable {

        private long next_t;
        private long total;
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            // With no list set, this returns a new empty ArrayList that is not stored, so items
            // added to that returned list are lost.
            return (list==null?new ArrayList<ItemBean>():list);
        }

        public long getNext_t() {
            return next_t;
        }

        public long getTotal() {
            return total;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        /**
         * Plain user entry. Every field stays 0 or null until its setter runs, and the values are
         * returned as set, without any interpretation.
         */
        public static class ItemBean  implements Serializable {

            private int account_type;
            private String avatar_url;
            private int followers;
            private String hurl;
            private int is_follow;
            private long mid;
            private String nick;

            public int getAccount_type() {
                return account_type;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public int getFollowers() {
                return followers;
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

            public void setAccount_type(int account_type) {
                this.account_type = account_type;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setFollowers(int followers) {
                this.followers = followers;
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
        }
    }
}
