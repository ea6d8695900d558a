/*
 * Holds a network result extended with one DataBean payload; callers read the landing page URL and
 * the picture URLs through nested Serializable beans, and only the Android picture URL has a
 * getter.
 */
package cn.garbevel.lanvabex.splash;

import cn.garbevel.lanvabex.base.NetResultBase;

import java.io.Serializable;

public class AdvBean extends NetResultBase {

    /**
     * There is no setter here; getData returns whatever the field holds, which is null by default.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }


    public static class DataBean implements Serializable {

        private boolean ended;
        private String page_url;
        private PicUrlBean pic_url;
        private boolean started;
        private String type;

        public String getPageUrl() {
            return page_url;
        }


        public PicUrlBean getPicUrl() {
            return pic_url;
        }


        public static class PicUrlBean implements Serializable {

            private String android_url;
            private String ios_url;

            public String getAndroidUrl() {
                return android_url;
            }

        }
    }


}
