/*
 * A network result for a page of comment details: NetResultBase with detail and msg, plus a
 * DataBean holding a list of CommentDetail entries and a next_t value. Each CommentDetail carries
 * ct, an id, its text, the text it replies to, the replied-to user, the author and favor data,
 * using types nested in UserTrendsBean's CommentsBean. CommentDetail does not override equals or
 * hashCode, so two instances with the same id count as different objects in lists and sets, unlike
 * CommentChildItem.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.bean.UserTrendsBean.DataBean.VideoInfo.CommentsBean;

import java.io.Serializable;
import java.util.List;

public class CommentDeatilBean extends NetResultBase{

    private String detail;
    private String msg;
    private DataBean data;

    public String getDetail() {
        return detail;
    }

    public void setDetail(final String _detail) {
        this.detail = _detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(final String _msg) {
        this.msg = _msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(final DataBean _data) {
        this.data = _data;
    }

    public static class DataBean {

        /**
         * Null until setList is called; the setter stores the caller's list rather than a copy.
         */
        private List<CommentDetail> list;

        /**
         * A long that stays 0 when never set.
         */
        private long next_t;

        public List<CommentDetail> getList() {
            return list;
        }

        public void setList(final List<CommentDetail> _list) {
            this.list = _list;
        }

        public long getNext_t() {
            return next_t;
        }

        public void setNext_t(final long _nextT) {
            this.next_t = _nextT;
        }

        /**
         * Implements Serializable, so the CommentsBean types it holds must also be serializable,
         * or Java serialization fails with NotSerializableException when a detail is written.
         */
        public static class CommentDetail implements Serializable {
            private long ct;
            private long id;
            private String to_txt;
            private String txt;
            private CommentsBean.ToUserBean to_user;
            private CommentsBean.UserBeanX user;
            private CommentsBean.FavorBeanX favor;

            public long getCt() {
                return ct;
            }

            public void setCt(final long _ct) {
                this.ct = _ct;
            }

            public CommentsBean.FavorBeanX getFavor() {
                return favor;
            }

            public void setFavor(final CommentsBean.FavorBeanX _favor) {
                this.favor = _favor;
            }

            public long getId() {
                return id;
            }

            public void setId(final long _id) {
                this.id = _id;
            }

            public String getTo_txt() {
                return to_txt;
            }

            public void setTo_txt(final String _toTxt) {
                this.to_txt = _toTxt;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(final String _txt) {
                this.txt = _txt;
            }

            public CommentsBean.ToUserBean getTo_user() {
                return to_user;
            }

            public void setTo_user(final CommentsBean.ToUserBean _toUser) {
                this.to_user = _toUser;
            }

            public CommentsBean.UserBeanX getUser() {
                return user;
            }

            public void setUser(final CommentsBean.UserBeanX _user) {
                this.user = _user;
            }

            @Override
            public String toString() {
                // Null favor, to_user and user print as empty text, while to_txt and txt are
                // quoted, so a null string shows as 'null' inside the quotes.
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
