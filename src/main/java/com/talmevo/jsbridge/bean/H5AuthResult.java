package com.talmevo.jsbridge.bean;

/**
 * authInfo returns only the inner ResponseData, so responseID is not filled by it and has to be
 * set separately.
 */
public class H5AuthResult {
    /**
     * 授权信息
     */
    private ResponseData responseData;

    /**
     * 回调ID
     */
    private String responseID;

    public ResponseData getResponseData() {
        return responseData;
    }

    public String getResponseID() {
        return responseID;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    /**
     * Field names are snake_case and, under Gson, become the JSON keys verbatim. The getters and
     * setters keep the underscores to match.
     */
    public static class ResponseData {
        /**
         * If serialized with a default Gson, as createJSCodeStr does, null fields are left out, so
         * any value left unset becomes a missing key rather than null.
         */
        private String android_id;

        private String token;

        private String app_version;

        private String channel;

        private String device;

        private String hurl;

        private String imei;

        private String net;

        private String oa_id;

        private String pf;

        private String product;

        private String resolution;

        private String session_id;

        private String os_version;

        private String mid;

        private String sex;

        private String nick;

        private String brand;

        /**
         * A String, not a boolean, so login state must be compared as text.
         */
        private String isLogin;

        private String uid;

        /**
         * @return the android_id
         */
        public String getAndroid_id() {
            return android_id;
        }

        /**
         * @return the app_version
         */
        public String getApp_version() {
            return app_version;
        }

        /**
         * @return the brand
         */
        public String getBrand() {
            return brand;
        }

        /**
         * @return the channel
         */
        public String getChannel() {
            return channel;
        }

        /**
         * @return the device
         */
        public String getDevice() {
            return device;
        }

        public String getHurl() {
            return hurl;
        }

        /**
         * @return the imei
         */
        public String getImei() {
            return imei;
        }

        /**
         * @return the isLogin
         */
        public String getIsLogin() {
            return isLogin;
        }

        public String getMid() {
            return mid;
        }

        /**
         * @return the net
         */
        public String getNet() {
            return net;
        }

        /**
         * @return the nick
         */
        public String getNick() {
            return nick;
        }

        /**
         * @return the oa_id
         */
        public String getOa_id() {
            return oa_id;
        }

        public String getOs_version() {
            return os_version;
        }

        /**
         * @return the pf
         */
        public String getPf() {
            return pf;
        }

        /**
         * @return the product
         */
        public String getProduct() {
            return product;
        }

        /**
         * @return the resolution
         */
        public String getResolution() {
            return resolution;
        }

        /**
         * @return the session_id
         */
        public String getSession_id() {
            return session_id;
        }

        public String getSex() {
            return sex;
        }

        public String getToken() {
            return token;
        }

        /**
         * @return the uid
         */
        public String getUid() {
            return uid;
        }

        /**
         * @param android_id
         *            the android_id to set
         */
        public void setAndroid_id(String android_id) {
            this.android_id = android_id;
        }

        /**
         * @param app_version
         *            the app_version to set
         */
        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        /**
         * @param brand
         *            the brand to set
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * @param channel
         *            the channel to set
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * @param device
         *            the device to set
         */
        public void setDevice(String device) {
            this.device = device;
        }

        public void setHurl(String hurl) {
            this.hurl = hurl;
        }

        /**
         * @param imei
         *            the imei to set
         */
        public void setImei(String imei) {
            this.imei = imei;
        }

        /**
         * @param isLogin
         *            the isLogin to set
         */
        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        /**
         * @param net
         *            the net to set
         */
        public void setNet(String net) {
            this.net = net;
        }

        /**
         * @param nick
         *            the nick to set
         */
        public void setNick(String nick) {
            this.nick = nick;
        }

        /**
         * @param oa_id
         *            the oa_id to set
         */
        public void setOa_id(String oa_id) {
            this.oa_id = oa_id;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        /**
         * @param pf
         *            the pf to set
         */
        public void setPf(String pf) {
            this.pf = pf;
        }

        /**
         * @param product
         *            the product to set
         */
        public void setProduct(String product) {
            this.product = product;
        }

        /**
         * @param resolution
         *            the resolution to set
         */
        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        /**
         * @param session_id
         *            the session_id to set
         */
        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * @param uid
         *            the uid to set
         */
        public void setUid(String uid) {
            this.uid = uid;
        }

    }
}
