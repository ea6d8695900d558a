/*
 * Models an update-check response. The outer bean wraps an AppInfo holding apkMd5, fileSize, url,
 * versionName, title, detail, a markets list and the upgrade and forceUpgrade flags, plus its own
 * detail and msg strings. Both classes only store and return values through plain accessors, and
 * each builds its toString text from its own fields.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

public class AppUpdateBean extends NetResultBase {
    /**
     * data : {"apkMd5":"6660b861ffdad5f0984db504a81c351a","detail":"","fileSize":51193508,"forceUpgrade":false,
     * "markets":["xiaomiMarket","googlePlay","qihu360Market","wandoujiaMarket","huaweiMarket","yyb"],
     * "title":"升级提示","upgrade":true,
     * "versionName":"4.9.0"}
     */

    private AppInfo data;
    private String detail;
    private String msg;

    public AppInfo getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(AppInfo data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Writes data through its own toString, or an empty string when data is null, so a response
     * without data still prints.
     */
    @Override
    public String toString() {
        return "WxLoginBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Its fields carry no access modifier, so code in this package can read or write them
     * directly, bypassing the setters.
     */
    public static class AppInfo {
        /**
         * apkMd5 : 6660b861ffdad5f0984db504a81c351a
         * detail :
         * fileSize : 51193508
         * forceUpgrade : false
         * markets : ["xiaomiMarket","googlePlay","qihu360Market","wandoujiaMarket","huaweiMarket","yyb"]
         * title : 升级提示
         * upgrade : true
         * versionName : 4.9.0
         */

        String apkMd5;
        String detail;
        /**
         * A long, so sizes above Integer.MAX_VALUE (about 2.1 GB) still fit; it is 0 until set.
         */
        long fileSize;
        /**
         * forceUpgrade and upgrade are separate flags, each false by default until set.
         */
        boolean forceUpgrade;
        String title;
        boolean upgrade;
        String url;
        String versionName;
        /**
         * setMarkets stores the given list reference as is, and toString leaves this list out.
         */
        List<String> markets;

        public String getApkMd5() {
            return apkMd5;
        }

        public String getDetail() {
            return detail;
        }

        public long getFileSize() {
            return fileSize;
        }

        public List<String> getMarkets() {
            return markets;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isForceUpgrade() {
            return forceUpgrade;
        }

        public boolean isUpgrade() {
            return upgrade;
        }

        public void setApkMd5(String apkMd5) {
            this.apkMd5 = apkMd5;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setForceUpgrade(boolean forceUpgrade) {
            this.forceUpgrade = forceUpgrade;
        }

        public void setMarkets(List<String> markets) {
            this.markets = markets;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpgrade(boolean upgrade) {
            this.upgrade = upgrade;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Prints every field except markets; null strings appear as the word null inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "AppInfo{" +
                    "apkMd5='" + apkMd5 + '\'' +
                    ", detail='" + detail + '\'' +
                    ", fileSize=" + fileSize +
                    ", forceUpgrade=" + forceUpgrade +
                    ", title='" + title + '\'' +
                    ", upgrade=" + upgrade +
                    ", url='" + url + '\'' +
                    ", versionName='" + versionName + '\'' +
                    '}';
        }
    }
}
