/*
 * Serializable holder that pairs one user record with an int count, exposed through plain getters
 * and setters. The nested UserInfo holds avatar, numeric id and name and is also Serializable, so
 * the outer object can serialize while holding a user.
 */
package cn.lanvabex.lib.live.bean;

import java.io.Serializable;

public class LianMaiUserBean implements Serializable {
    private LianMaiUserBean.UserInfo current_user;
    private int lianmai_user_count;

    public LianMaiUserBean.UserInfo getCurrent_user() {
        return this.current_user;
    }

    public int getLianmai_user_count() {
        return this.lianmai_user_count;
    }

    public void setCurrent_user(LianMaiUserBean.UserInfo current_user) {
        this.current_user = current_user;
    }

    public void setLianmai_user_count(int lianmai_user_count) {
        this.lianmai_user_count = lianmai_user_count;
    }

    /**
     * UserInfo is package-private, so code outside this package can call the public
     * getCurrent_user but cannot name the type it returns.
     */
    static class UserInfo implements Serializable {
        private String avatar;
        private long mid;
        private String name;

        public String getAvatar() {
            return this.avatar;
        }

        public long getMid() {
            return this.mid;
        }

        public String getName() {
            return this.name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
