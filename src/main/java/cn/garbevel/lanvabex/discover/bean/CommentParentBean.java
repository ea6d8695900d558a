/*
 * Models a paged list of comment items returned with a detail and a msg string on top of
 * NetResultBase. The outer object holds a DataBean, which holds the list of CommentParentItem
 * entries plus next_t, a long kept beside the list. Each item carries its text, counters, user
 * objects borrowed from UserTrendsBean's nested comment types, and reply fields such as to_pcid,
 * to_user and to_txt. Items compare and hash by id alone, so collections treat two items with the
 * same id as one item whatever their other fields hold.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.UserTrendsBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CommentParentBean extends NetResultBase {

    private DataBean     data;
    private String       detail;
    private String       msg;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // DataBean declares no toString of its own, so data appears here in the default Object
        // form of class name and hash code rather than as its list contents; a null data prints as
        // null.
        return "CommentParentBean{" +
               "data=" + data +
               ", detail='" + detail + '\'' +
               ", msg='" + msg + '\'' +
               '}';
    }

    public static class DataBean {

        private List<CommentParentItem> list;
        /**
         * Kept apart from the list and typed long; a fresh DataBean holds 0 until setNext_t runs.
         */
        private long next_t;

        public List<CommentParentItem> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setList(List<CommentParentItem> list) {
            this.list = list;
        }

        public void setNext_t(long next_t) {
            this.next_t = next_t;
        }

        /**
         * Serializable, unlike its enclosing DataBean; serializing an item also needs the favor,
         * user and to_user objects it references to be serializable when non-null, or Java
         * serialization fails with NotSerializableException.
         */
        public static class CommentParentItem implements Serializable {
            private long                                   ct;
            private UserTrendsBean.DataBean.VideoInfo.CommentsBean.FavorBeanX            favor;
            private long                                   id;
            private int                                    sub_cnt;
            private long                                   to_pcid;
            private String                                 txt;
            private UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX             user;
            private UserTrendsBean.DataBean.VideoInfo.CommentsBean.ToUserBean            to_user;
            private String                                 to_txt;
            private int                                    first_d;
            private int    guide_comment;
            private int second_comment;

            /**
             * Explicit no-argument constructor; every field starts at 0 or null and is filled
             * through the setters.
             */
            public CommentParentItem() {
            }

            public UserTrendsBean.DataBean.VideoInfo.CommentsBean.ToUserBean getTo_user() {
                return to_user;
            }

            public void setTo_user(UserTrendsBean.DataBean.VideoInfo.CommentsBean.ToUserBean to_user) {
                this.to_user = to_user;
            }

            public String getTo_txt() {
                return to_txt;
            }

            public void setTo_txt(String to_txt) {
                this.to_txt = to_txt;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Uses getClass rather than instanceof, so an instance of a subclass is never
                // equal to a plain CommentParentItem even with the same id, which keeps equals
                // symmetric.
                if (o == null || getClass() != o.getClass()) return false;
                CommentParentItem that = (CommentParentItem)o;
                // Only id decides equality: two items with id 7 but different txt or sub_cnt are
                // equal, so a HashSet keeps whichever was added first and ignores the later copy.
                return id == that.id;
            }

            @Override
            public int hashCode() {
                // Must stay in step with equals on id alone; Objects.hash boxes the long into a
                // one-element array, so id 7 hashes to 31 * 1 + 7 = 38.
                return Objects.hash(id);
            }

            public int getFirst_d() {
                return first_d;
            }

            public void setFirst_d(int first_d) {
                this.first_d = first_d;
            }

            public long getCt() {
                return ct;
            }

            public UserTrendsBean.DataBean.VideoInfo.CommentsBean.FavorBeanX getFavor() {
                return favor;
            }

            public long getId() {
                return id;
            }

            public int getSub_cnt() {
                return sub_cnt;
            }

            public long getTo_pcid() {
                return to_pcid;
            }

            public String getTxt() {
                return txt;
            }

            public UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX getUser() {
                return user;
            }

            public void setCt(long ct) {
                this.ct = ct;
            }

            public void setFavor(UserTrendsBean.DataBean.VideoInfo.CommentsBean.FavorBeanX favor) {
                this.favor = favor;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setSub_cnt(int sub_cnt) {
                this.sub_cnt = sub_cnt;
            }

            public void setTo_pcid(long to_pcid) {
                this.to_pcid = to_pcid;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setUser(UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX user) {
                this.user = user;
            }

            public int getGuide_comment() {
                return guide_comment;
            }

            public void setGuide_comment(int guide_comment) {
                this.guide_comment = guide_comment;
            }

            public int getSecond_comment() {
                return second_comment;
            }

            public void setSecond_comment(int second_comment) {
                this.second_comment = second_comment;
            }

            @Override
            public String toString() {
                // Output is labelled CommentsBean and lists only ct, favor, id, to_txt, to_user,
                // txt and user; null nested objects print as an empty string, while null strings
                // print as null inside the quotes.
                return "CommentsBean{" +
                       "ct=" + ct +
                       ", favor=" + (favor == null ? "" : favor.toString()) +
                       ", id=" + id +
                       ", to_txt='" + to_txt + '\'' +
                       ", to_user=" + (to_user == null ? "" : to_user.toString()) +
                       ", txt='" + txt + '\'' +
                       ", user=" + (user == null ? "" : user.toString()) +
                       '}';
            }
        }
    }
}
