/*
 * Holds one network reply that carries an NPS questionnaire together with a reply to it, built
 * only from getter/setter holders with no logic. The outer object adds data, detail and msg to
 * whatever NetResultBase supplies. data pairs a QnrBean (the questionnaire, its list of questions
 * and each question's options) with a ReplyBean that lists answers. The nesting runs data → qnr →
 * questions → selects and data → reply → answers. No field is initialized, so an unset object,
 * list or string stays null and an unset number stays 0, and nothing checks that answer numbers
 * match any question or option.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * 功能：nps 获取问卷
 */

public class NPSInfoBean extends NetResultBase {

    /**
     * Starts null and is set only through setData, so a caller must check getData() before reading
     * qnr or reply.
     */
    private DataBean data;
    /**
     * detail and msg are plain strings held beside whatever result fields NetResultBase declares;
     * no method here reads or combines them.
     */
    private String detail;
    private String msg;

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

    /**
     * Either qnr or reply can be null on its own, because both start null and have independent
     * setters; code that reads one must not assume the other exists.
     */
    public static class DataBean {

        private QnrBean qnr;
        private ReplyBean reply;

        public QnrBean getQnr() {
            return qnr;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setQnr(QnrBean qnr) {
            this.qnr = qnr;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * Every numeric field is stored exactly as set, with no unit conversion or range check.
         * The int and long fields are primitives, so a value that was never set reads 0 and cannot
         * be told apart from a real 0.
         */
        public static class QnrBean {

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
            /**
             * getQuestions hands back this very list, not a copy, so sorting or editing it through
             * the getter changes the bean; its order is the order in which the list was filled.
             */
            private List<QuestionsBean> questions;
            private int status;
            private String title;
            private long ut;

            public long getCnt_ct() {
                return cnt_ct;
            }

            public int getCnt_disturb_day() {
                return cnt_disturb_day;
            }

            public long getCnt_et() {
                return cnt_et;
            }

            public int getCnt_max_collection() {
                return cnt_max_collection;
            }

            public int getCnt_type() {
                return cnt_type;
            }

            public int getCnt_way() {
                return cnt_way;
            }

            public long getCt() {
                return ct;
            }

            public long getDt() {
                return dt;
            }

            public String getId() {
                return id;
            }

            public int getPlace() {
                return place;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public long getUt() {
                return ut;
            }

            public void setCnt_ct(long cnt_ct) {
                this.cnt_ct = cnt_ct;
            }

            public void setCnt_disturb_day(int cnt_disturb_day) {
                this.cnt_disturb_day = cnt_disturb_day;
            }

            public void setCnt_et(long cnt_et) {
                this.cnt_et = cnt_et;
            }

            public void setCnt_max_collection(int cnt_max_collection) {
                this.cnt_max_collection = cnt_max_collection;
            }

            public void setCnt_type(int cnt_type) {
                this.cnt_type = cnt_type;
            }

            public void setCnt_way(int cnt_way) {
                this.cnt_way = cnt_way;
            }

            public void setCt(long ct) {
                this.ct = ct;
            }

            public void setDt(long dt) {
                this.dt = dt;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPlace(int place) {
                this.place = place;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list show up through
             * getQuestions.
             */
            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUt(long ut) {
                this.ut = ut;
            }

            /**
             * A question has its own number in no, a next_question_no, and options in selects, and
             * each option carries a next_question_no as well. These classes only store both values
             * and leave any choice between the question-level and option-level number to callers.
             */
            public static class QuestionsBean {

                private int next_question_no;
                private int no;
                /**
                 * Primitive boolean, so a question whose flag was never set reads as not required.
                 */
                private boolean required;
                private List<SelectsBean> selects;
                private String title;
                private int type;

                public int getNext_question_no() {
                    return next_question_no;
                }

                public int getNo() {
                    return no;
                }

                public List<SelectsBean> getSelects() {
                    return selects;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public boolean isRequired() {
                    return required;
                }

                public void setNext_question_no(int next_question_no) {
                    this.next_question_no = next_question_no;
                }

                public void setNo(int no) {
                    this.no = no;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }

                public void setSelects(List<SelectsBean> selects) {
                    this.selects = selects;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * One option, with its number in no, its string value and its own
                 * next_question_no; two options may hold the same no, since nothing here checks
                 * for duplicates.
                 */
                public static class SelectsBean {

                    private int next_question_no;
                    private int no;
                    private String value;

                    public int getNext_question_no() {
                        return next_question_no;
                    }

                    public int getNo() {
                        return no;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setNext_question_no(int next_question_no) {
                        this.next_question_no = next_question_no;
                    }

                    public void setNo(int no) {
                        this.no = no;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }
        }

        /**
         * The reply record has id and qid strings, status fields and an answers list kept in the
         * order received. No method links qid to QnrBean.id or merges answers that share a
         * question_no.
         */
        public static class ReplyBean {

            private List<AnswerBean> answers;
            private long ct;
            private String id;
            private int limit_type;
            private long mid;
            private int place;
            private String qid;
            private int status;
            private long ut;

            public List<AnswerBean> getAnswers() {
                return answers;
            }

            public long getCt() {
                return ct;
            }

            public String getId() {
                return id;
            }

            public int getLimit_type() {
                return limit_type;
            }

            public long getMid() {
                return mid;
            }

            public int getPlace() {
                return place;
            }

            public String getQid() {
                return qid;
            }

            public int getStatus() {
                return status;
            }

            public long getUt() {
                return ut;
            }

            public void setAnswers(List<AnswerBean> answers) {
                this.answers = answers;
            }

            public void setCt(long ct) {
                this.ct = ct;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLimit_type(int limit_type) {
                this.limit_type = limit_type;
            }

            public void setMid(long mid) {
                this.mid = mid;
            }

            public void setPlace(int place) {
                this.place = place;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUt(long ut) {
                this.ut = ut;
            }

            /**
             * One answer entry: question_no is a primitive int that reads 0 when unset, msg is
             * free text, and select_nos holds option numbers. Any of these may be unset in a given
             * entry.
             */
            public static class AnswerBean {

                private String msg;
                private int question_no;
                /**
                 * Elements are boxed Integers, so unboxing a null element, for example in a for
                 * loop over int, throws NullPointerException.
                 */
                private List<Integer> select_nos;

                public String getMsg() {
                    return msg;
                }

                public int getQuestion_no() {
                    return question_no;
                }

                public List<Integer> getSelect_nos() {
                    return select_nos;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public void setQuestion_no(int question_no) {
                    this.question_no = question_no;
                }

                public void setSelect_nos(List<Integer> select_nos) {
                    this.select_nos = select_nos;
                }
            }
        }
    }
}
