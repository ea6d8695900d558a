/*
 * Data holder for a task response: a status code, a message and a task id wrapped around a result.
 * The result holds an overall duration and a list of sentences. Each sentence has integer begin
 * and end times, a channel id, its text and a list of words.
 */
package cn.lanvabex.lib.video.edit.bean;

import java.util.List;

public class AudioFlashResultBean {

    /**
     * The outer fields have no setters, so none of this class's methods change them after
     * construction.
     */
    private FlashResultBean flash_result;
    private String message;
    private int status;
    private String task_id;

    public FlashResultBean getFlash_result() {
        return flash_result;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getTask_id() {
        return task_id;
    }

    /**
     * Unlike the outer class, its duration and sentence list can also be set.
     */
    public static class FlashResultBean {

        private int duration;
        private List<SentencesBean> sentences;

        public int getDuration() {
            return duration;
        }

        public List<SentencesBean> getSentences() {
            return sentences;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setSentences(List<SentencesBean> sentences) {
            this.sentences = sentences;
        }

        public static class SentencesBean {

            /**
             * Sentence times are ints, while the word times below are Strings that callers must
             * parse.
             */
            private int begin_time;
            private int channel_id;
            private int end_time;
            private String text;
            private List<WordsBean> words;

            public int getBegin_time() {
                return begin_time;
            }

            public int getChannel_id() {
                return channel_id;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getText() {
                return text;
            }

            public List<WordsBean> getWords() {
                return words;
            }

            /**
             * One word of a sentence: its begin and end time as text, its punctuation and its
             * text.
             */
            public static class WordsBean {

                private String begin_time;
                private String end_time;
                private String punc;
                private String text;

                /**
                 * This getter is in camel case, while the end-time getter keeps the field's snake
                 * case.
                 */
                public String getBeginTime() {
                    return begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public String getPunc() {
                    return punc;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
