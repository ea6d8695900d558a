/*
 * Holds one page of messages plus next_t. Each Message has an id, a type code, a ct value and
 * optional user, comment, dynamic and extension blocks, all read through getters. Only
 * showBottomLine can be changed after the object is built. The nested beans carry the sender's
 * profile and follow state, the comment texts, and the album ids and url the message points to.
 */
package cn.garbevel.lanvabex.me.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.garbevel.common.base.NetResultBase;

/**
 * A page of comment or follower messages (/v1/message/hot).
 */
public class MessageListBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Message> list;
        /**
         * A long that reads 0 when unset.
         */
        private long next_t;

        public List<Message> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public static class Message {
            /**
             * The id and ct are longs, so large server values fit without overflow; type is an int
             * code.
             */
            private long id;
            private int type;
            private long ct;
            private UserBean user;
            private CommentBean comment;
            private DynamicBean dynamic;
            /**
             * extension, like user, comment and dynamic, is null when unset, so check it before
             * reading its switches.
             */
            private MessageExtension extension;
            /**
             * Set by the screen, not by the server: the last row before a divider draws no line.
             */
            private transient boolean showBottomLine = true;

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public long getCt() {
                return ct;
            }

            public UserBean getUser() {
                return user;
            }

            public CommentBean getComment() {
                return comment;
            }

            public DynamicBean getDynamic() {
                return dynamic;
            }

            public MessageExtension getExtension() {
                return extension;
            }

            public boolean isShowBottomLine() {
                return showBottomLine;
            }

            /**
             * The only setter on Message, so a screen can hide the line row by row without
             * touching the parsed fields; the initializer makes true the default.
             */
            public void setShowBottomLine(boolean showBottomLine) {
                this.showBottomLine = showBottomLine;
            }

            public static class UserBean {
                private long mid;
                private String nick;
                private String hurl;
                /**
                 * An int code rather than a boolean, so callers compare numbers; it reads 0 when
                 * unset.
                 */
                private int is_follow;
                private long followers;
                /**
                 * Null when unset, so check it before calling getPic_url.
                 */
                private VipBean vip;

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

                public long getFollowers() {
                    return followers;
                }

                public VipBean getVip() {
                    return vip;
                }
            }

            public static class VipBean {
                private String pic_url;

                public String getPic_url() {
                    return pic_url;
                }
            }

            public static class CommentBean {
                private long id;
                private String text;
                private String to_text;
                /**
                 * long is a Java keyword, so the field is named longX and SerializedName maps the
                 * JSON key "long" onto it. Changing the annotation's value would stop that value
                 * from being parsed.
                 */
                @SerializedName("long")
                private long longX;

                public long getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }

                public String getTo_text() {
                    return to_text;
                }

                public long getLongX() {
                    return longX;
                }
            }

            /**
             * Every id here is a long and reads 0 when unset; url reads null.
             */
            public static class DynamicBean {
                private long id;
                private long album_id;
                private long mid;
                private long tpl_id;
                private String url;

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

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
