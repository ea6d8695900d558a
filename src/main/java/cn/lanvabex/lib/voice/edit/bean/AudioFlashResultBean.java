/*
 * Holds a timed text result: a task id, a status and a message, plus a result with a total
 * duration and sentences. Each sentence has a channel, begin and end times, text and word entries.
 */
package cn.lanvabex.lib.voice.edit.bean;

import java.util.List;

public class AudioFlashResultBean {

    public FlashResultBean flash_result;
    public String task_id;
    public int status;
    public String message;


    public static class FlashResultBean {

        public int duration;
        public List<SentencesBean> sentences;

        public static class SentencesBean {

            public int channel_id;
            public int begin_time;
            public int end_time;
            public String text;
            public List<WordsBean> words;

            public static class WordsBean {

                /**
                 * Word times are strings, while sentence times are ints.
                 */
                public String begin_time;
                public String end_time;
                public String text;
                public String punc;
            }
        }
    }
}
