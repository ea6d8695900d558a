/*
 * Holds one Nps record as a tree of serializable beans: NpsInfo wraps an id, a business_type and
 * one NpsDataBean, which pairs a QnrBean with a ReplyBean. The QnrBean carries a list of
 * QuestionsBean, and each of those has its own list of SelectsBean options. The ReplyBean carries
 * a list of AnswerBean entries, each holding a question_no, a msg and select_nos. Every class only
 * stores what its setters receive: nothing validates, copies or cross-checks values, so a reply
 * may name question or option numbers that no question in the QnrBean has.
 */
package cn.garbevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nps信息
 */
public class NpsInfo implements Serializable {

    /**
     * Reads the field named info, not a field named data. Code that maps fields by name sees
     * "info", while code that goes through the bean accessors sees a "data" property. Returns null
     * until setData is called.
     */
    public NpsDataBean getData() {
        return info;
    }

    /**
     * Set only through setData. getData hands back this same object, so changes made through the
     * returned bean show up in this NpsInfo.
     */
    private NpsDataBean info;
    private String id;
    /**
     * Defaults to 0 when never set, and any int is accepted.
     */
    private int business_type; // 业务类型

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public void setData(NpsDataBean data) {
        this.info = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Groups one QnrBean and one ReplyBean. Both are null until set, so callers must check each
     * before walking into questions or answers. None of these nested classes declares
     * serialVersionUID, so the JVM derives one from each class's shape. Adding or removing a field
     * changes it and breaks reading objects serialized before the change.
     */
    public static class NpsDataBean implements Serializable {

        private QnrBean qnr;
        private ReplyBean reply;

        public QnrBean getQnr() {
            return qnr;
        }

        public void setQnr(QnrBean qnr) {
            this.qnr = qnr;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * Five of its fields (cnt_ct, cnt_et, ct, dt, ut) are long, and the rest are int, String
         * or a list. All are kept exactly as set, with no range checks, and read as 0 or null when
         * never set.
         */
        public static class QnrBean implements Serializable {

            private long cnt_ct;
            private int cnt_disturb_day;
            private long cnt_et;
            private int cnt_max_collection;
            private int cnt_type;
            private int cnt_way;
            private long ct;
            private long dt;
            private String id;
            private int place;
            private int status;
            private String title;
            private long ut;
            /**
             * Null until setQuestions runs. getQuestions returns this same list, so adding or
             * removing through it changes this bean. Java serialization of the bean only succeeds
             * if the list instance and its elements are serializable.
             */
            private List<QuestionsBean> questions;

            public long getCnt_ct() {
                return cnt_ct;
            }

            public void setCnt_ct(long cnt_ct) {
                this.cnt_ct = cnt_ct;
            }

            public int getCnt_disturb_day() {
                return cnt_disturb_day;
            }

            public void setCnt_disturb_day(int cnt_disturb_day) {
                this.cnt_disturb_day = cnt_disturb_day;
            }

            public long getCnt_et() {
                return cnt_et;
            }

            public void setCnt_et(long cnt_et) {
                this.cnt_et = cnt_et;
            }

            public int getCnt_max_collection() {
                return cnt_max_collection;
            }

            public void setCnt_max_collection(int cnt_max_collection) {
                this.cnt_max_collection = cnt_max_collection;
            }

            public int getCnt_type() {
                return cnt_type;
            }

            public void setCnt_type(int cnt_type) {
                this.cnt_type = cnt_type;
            }

            public int getCnt_way() {
                return cnt_way;
            }

            public void setCnt_way(int cnt_way) {
                this.cnt_way = cnt_way;
            }

            public long getCt() {
                return ct;
            }

            public void setCt(long ct) {
                this.ct = ct;
            }

            public long getDt() {
                return dt;
            }

            public void setDt(long dt) {
                this.dt = dt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPlace() {
                return place;
            }

            public void setPlace(int place) {
                this.place = place;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getUt() {
                return ut;
            }

            public void setUt(long ut) {
                this.ut = ut;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            /**
             * Both a question and each of its SelectsBean options carry a next_question_no. These
             * classes store both values side by side and nothing here picks one over the other.
             */
            public static class QuestionsBean implements Serializable {

                /**
                 * An int, so an unset value reads as 0 and cannot be told apart from an explicit
                 * 0.
                 */
                private int next_question_no;
                private int no;
                /**
                 * A primitive, so a question built without setRequired reads as not required
                 * (false).
                 */
                private boolean required;
                private String title;
                private int type;
                /**
                 * Null until set, and may also be set to an empty list, so code walking the
                 * options has to handle both cases.
                 */
                private List<SelectsBean> selects;

                public int getNext_question_no() {
                    return next_question_no;
                }

                public void setNext_question_no(int next_question_no) {
                    this.next_question_no = next_question_no;
                }

                public int getNo() {
                    return no;
                }

                public void setNo(int no) {
                    this.no = no;
                }

                public boolean isRequired() {
                    return required;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<SelectsBean> getSelects() {
                    return selects;
                }

                public void setSelects(List<SelectsBean> selects) {
                    this.selects = selects;
                }

                /**
                 * One option of a question, holding its own no, value and next_question_no. A null
                 * value is stored as is.
                 */
                public static class SelectsBean implements Serializable {

                    private int next_question_no;
                    private int no;
                    private String value;

                    public int getNext_question_no() {
                        return next_question_no;
                    }

                    public void setNext_question_no(int next_question_no) {
                        this.next_question_no = next_question_no;
                    }

                    public int getNo() {
                        return no;
                    }

                    public void setNo(int no) {
                        this.no = no;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }

        /**
         * Points to a QnrBean only through the qid string. Nothing here compares qid with the
         * QnrBean's id, so a mismatched pair is stored without complaint.
         */
        public static class ReplyBean implements Serializable {

            private long ct;
            private String id;
            private int limit_type;
            private long mid;
            private int place;
            private String qid;
            private int status;
            private long ut;
            /**
             * getAnswers returns this same list instance. It is null until setAnswers runs, and
             * entries keep whatever order the list had.
             */
            private List<AnswerBean> answers;

            public long getCt() {
                return ct;
            }

            public void setCt(long ct) {
                this.ct = ct;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLimit_type() {
                return limit_type;
            }

            public void setLimit_type(int limit_type) {
                this.limit_type = limit_type;
            }

            public long getMid() {
                return mid;
            }

            public void setMid(long mid) {
                this.mid = mid;
            }

            public int getPlace() {
                return place;
            }

            public void setPlace(int place) {
                this.place = place;
            }

            public String getQid() {
                return qid;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getUt() {
                return ut;
            }

            public void setUt(long ut) {
                this.ut = ut;
            }

            public List<AnswerBean> getAnswers() {
                return answers;
            }

            public void setAnswers(List<AnswerBean> answers) {
                this.answers = answers;
            }

            /**
             * select_nos holds boxed Integer values, so it can contain null elements, and unboxing
             * one of them into an int throws NullPointerException. msg and select_nos are both
             * null when never set.
             */
            public static class AnswerBean implements Serializable {

                private String msg;
                private int question_no;
                private List<Integer> select_nos;

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public int getQuestion_no() {
                    return question_no;
                }

                public void setQuestion_no(int question_no) {
                    this.question_no = question_no;
                }

                public List<Integer> getSelect_nos() {
                    return select_nos;
                }

                public void setSelect_nos(List<Integer> select_nos) {
                    this.select_nos = select_nos;
                }
            }
        }
    }

}
