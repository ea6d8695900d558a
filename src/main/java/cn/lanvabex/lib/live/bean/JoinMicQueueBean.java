/*
 * Plain data holder for a queue snapshot: the current user record, a position index, a count and a
 * total. Each of the four values has a getter and setter that do no checks. A nested static class
 * carries the user's avatar, numeric id and name.
 */
package cn.lanvabex.lib.live.bean;

public class JoinMicQueueBean {
    private CurrentUserBean current_user;
    /**
     * Unset int fields read 0, so a 0 here cannot be told apart from a value that was never set.
     */
    private int index;
    private int lianmai_user_count;
    private int total;

    public CurrentUserBean getCurrent_user() {
        return current_user;
    }

    public int getIndex() {
        return index;
    }

    public int getLianmai_user_count() {
        return lianmai_user_count;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_user(CurrentUserBean current_user) {
        this.current_user = current_user;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLianmai_user_count(int lianmai_user_count) {
        this.lianmai_user_count = lianmai_user_count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be created without an outer JoinMicQueueBean instance.
     */
    public static class CurrentUserBean {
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
