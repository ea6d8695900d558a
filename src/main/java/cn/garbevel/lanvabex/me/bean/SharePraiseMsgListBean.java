/*
 * Holds one page of like and share messages as a tree of read-only holders. The NetResultBase
 * reply carries a DataBean, whose list holds PraiseShareBean entries, and each entry has its
 * users, a comment, counts and a MessageExtension. Nothing in these classes sets a field, so every
 * value comes from whatever fills the object. Until then, references read as null and numbers as
 * 0. Callers walk data, then list, then each entry, and must check each step for null, because
 * every getter returns its field as it is.
 */
package cn.garbevel.lanvabex.me.bean;

import java.util.List;

import cn.garbevel.common.base.NetResultBase;

/**
 * A page of like and share messages (/v1/message/praises_and_shares).
 */
public class SharePraiseMsgListBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when never filled; ListUtils.isEmpty treats both cases the same.
         */
        private List<PraiseShareBean> list;
        /**
         * A plain long, so an unset value reads as 0 and can't be told apart from a real 0.
         */
        private long next_t;

        public List<PraiseShareBean> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public static class PraiseShareBean {
            private long id;
            private long album_id;
            private long mid;
            private long tpl_id;
            private String product_url;
            private long ct;
            /**
             * One entry can carry several users; the list itself may be null.
             */
            private List<UsersBean> users;
            /**
             * getComment passes on null when the field was never filled, so check it before
             * calling getText.
             */
            private CommentBean comment;
            /**
             * favor and share are longs that read 0 when unset.
             */
            private CountsBean counts;
            private MessageExtension extension;

            public long getId() {
                return id;
            }

            public long getAlbum_id() {
                return album_id;
            }

            public long getMid() {
                return mid;
            }

            public long getTpl_id() {
                return tpl_id;
            }

            public String getProduct_url() {
                return product_url;
            }

            public long getCt() {
                return ct;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public CommentBean getComment() {
                return comment;
            }

            public CountsBean getCounts() {
                return counts;
            }

            public MessageExtension getExtension() {
                return extension;
            }

            /**
             * Has the same three fields as SubFans in SubFansBean, but it is a separate type, so
             * the two can't stand in for each other.
             */
            public static class UsersBean {
                private long mid;
                private String nick;
                private String hurl;

                public long getMid() {
                    return mid;
                }

                public String getNick() {
                    return nick;
                }

                public String getHurl() {
                    return hurl;
                }
            }

            public static class CommentBean {
                private long id;
                private String text;

                public long getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }
            }

            public static class CountsBean {
                private long favor;
                private long share;

                public long getFavor() {
                    return favor;
                }

                public long getShare() {
                    return share;
                }
            }
        }
    }
}
