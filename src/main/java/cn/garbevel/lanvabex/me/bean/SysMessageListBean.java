/*
 * Holds one page of assistant messages as nested holders. The reply's DataBean has a list of
 * Message entries and a long next_t. Each Message holds a MessageDataBean with its title, picture,
 * text blocks, a button and log data. The button can carry a PopMsgBean with a tip. Most fields
 * are private with getters only, but log_data and the fields of LogData are public, so any code
 * can read or replace them directly. Unset references read as null and numbers as 0.
 */
package cn.garbevel.lanvabex.me.bean;

import java.util.List;

import cn.garbevel.common.base.NetResultBase;

/**
 * A page of assistant messages (/v2/message/sys).
 */
public class SysMessageListBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Message> list;
        private long next_t;

        public List<Message> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public static class Message {
            private long id;
            /**
             * A String here, unlike the long tpl_id of PraiseShareBean in the like and share list.
             */
            private String tpl;
            private long ct;
            /**
             * Shares the getter name with the reply's getData but not the type: this one returns
             * MessageDataBean, the outer one returns DataBean.
             */
            private MessageDataBean data;

            public long getId() {
                return id;
            }

            public String getTpl() {
                return tpl;
            }

            public long getCt() {
                return ct;
            }

            public MessageDataBean getData() {
                return data;
            }

            public static class MessageDataBean {
                private String title;
                private String pic_url;
                private long msg_time;
                /**
                 * Several text blocks, each with its own line_limit; null when unset.
                 */
                private List<ContentBean> contents;
                private ButtonBean button;
                /**
                 * Public and without a getter, unlike the fields around it, so readers use it
                 * directly and any code may overwrite it.
                 */
                public LogData log_data;

                public String getTitle() {
                    return title;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public long getMsg_time() {
                    return msg_time;
                }

                public List<ContentBean> getContents() {
                    return contents;
                }

                public ButtonBean getButton() {
                    return button;
                }

                public static class ContentBean {
                    private String text;
                    /**
                     * An int that reads 0 when unset.
                     */
                    private int line_limit;

                    public String getText() {
                        return text;
                    }

                    public int getLine_limit() {
                        return line_limit;
                    }
                }

                public static class ButtonBean {
                    private String title;
                    /**
                     * Kept as a String; nothing in this class parses it.
                     */
                    private String color;
                    private String page_url;
                    /**
                     * Null when the button has no pop message; check before calling getTip.
                     */
                    private PopMsgBean pop_msg;

                    public String getTitle() {
                        return title;
                    }

                    public String getColor() {
                        return color;
                    }

                    public String getPage_url() {
                        return page_url;
                    }

                    public PopMsgBean getPop_msg() {
                        return pop_msg;
                    }

                    public static class PopMsgBean {
                        private String tip;

                        public String getTip() {
                            return tip;
                        }
                    }
                }

                /**
                 * All three fields are public Strings with no getters; msg_id is a String even
                 * though Message.id is a long.
                 */
                public static class LogData {
                    public String type;
                    public String name;
                    public String msg_id;
                }
            }
        }
    }
}
