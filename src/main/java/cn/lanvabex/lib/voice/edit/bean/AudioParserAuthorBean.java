/*
 * Wraps one data object holding an app key, token, URL and host.
 */
package cn.lanvabex.lib.voice.edit.bean;

public class AudioParserAuthorBean {

    public DataBean data;

    public static class DataBean {

        public String appkey;
        public String token;
        public String url;
        public String host;
    }
}
