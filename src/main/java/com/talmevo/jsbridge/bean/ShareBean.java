/*
 * Describes a share request from the page: the handler name, a callback ID, and a nested ShareData
 * with the content. MainAppBehavior.share takes only the nested ShareData, so handlerName and
 * callbackID stay with the outer bean. Each field is a plain property with no checks.
 */
package com.talmevo.jsbridge.bean;

public class ShareBean {
    /**
     * 具体调用方法
     */
    private String handlerName;

    /**
     * 方法数据
     */
    private ShareData data;

    /**
     * 回调ID
     */
    private String callbackID;

    public String getCallbackID() {
        return callbackID;
    }

    /**
     * Null until setData is called.
     */
    public ShareData getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setCallbackID(String callbackID) {
        this.callbackID = callbackID;
    }

    public void setData(ShareData data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Field names are used as written, underscores included, so a name-based JSON mapper such as
     * Gson by default would expect keys like img_url and mini_path.
     */
    public static class ShareData {
        /**
         * A free string; no set of accepted values is checked here.
         */
        private String shareType;
        private String title;
        private String desc;
        private String url;
        private String img_url;
        private String mini_path;
        private String mini_username;

        public String getDesc() {
            return desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getMini_path() {
            return mini_path;
        }

        public String getMini_username() {
            return mini_username;
        }

        public String getShareType() {
            return shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setMini_path(String mini_path) {
            this.mini_path = mini_path;
        }

        public void setMini_username(String mini_username) {
            this.mini_username = mini_username;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * No URL format check; any string or null is kept.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }

}
