package com.talmevo.jsbridge.bean;

/**
 * Envelope of handlerName, data and callbackID, the same shape as JSRequest and ShareBean but with
 * data typed. If built by Gson, field names are the JSON keys, so renaming a field leaves that key
 * unread and the field at its default.
 */
public class CommonBean {

    /**
     * 具体调用方法
     */
    private String handlerName;

    /**
     * 方法数据实体
     */
    private CommonData data;

    /**
     * 回调函数名称
     */
    private String callbackID;

    /**
     * @return the callbackID
     */
    public String getCallbackID() {
        return callbackID;
    }

    /**
     * @return the data
     */
    public CommonData getData() {
        return data;
    }

    /**
     * @return the handlerName
     */
    public String getHandlerName() {
        return handlerName;
    }

    /**
     * @param callbackID
     *            the callbackID to set
     */
    public void setCallbackID(String callbackID) {
        this.callbackID = callbackID;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(CommonData data) {
        this.data = data;
    }

    /**
     * @param handlerName
     *            the handlerName to set
     */
    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Primitive fields cannot tell a missing key from an explicit default: an absent bgAlpha reads
     * 0.0, absent show, isFullscreen and bounce read false, and an absent closeTime reads 0.
     * String fields read null when absent.
     */
    public static class CommonData {
        private String title;
        private String message;
        private String url;
        private String showMessage;
        private String textColor;
        private String bgColor;
        private float bgAlpha;
        private String backImg;
        private String closeImg;
        private String rightImg;
        private String statusBarStyle;
        /**
         * leftBtnType and rightBtnType accept any string; no set of values is enforced here.
         */
        private String leftBtnType;
        private String rightBtnType;
        private String goBackFunctionType;
        private String type;
        private boolean show;
        /**
         * Under Gson the key is "isFullscreen", matching the field, even though the accessors are
         * named isFullscreen() and setFullscreen().
         */
        private boolean isFullscreen;
        private boolean bounce;
        /**
         * An int; passing it where a long closeTime is taken, as in loadingView, widens without
         * loss.
         */
        private int closeTime;

        /**
         * @return the backImg
         */
        public String getBackImg() {
            return backImg;
        }

        /**
         * @return the bgAlpha
         */
        public float getBgAlpha() {
            return bgAlpha;
        }

        /**
         * @return the bgColor
         */
        public String getBgColor() {
            return bgColor;
        }

        /**
         * @return the closeImg
         */
        public String getCloseImg() {
            return closeImg;
        }

        /**
         * @return the closeTime
         */
        public int getCloseTime() {
            return closeTime;
        }

        /**
         * @return the goBackFunctionType
         */
        public String getGoBackFunctionType() {
            return goBackFunctionType;
        }

        /**
         * @return the leftBtnType
         */
        public String getLeftBtnType() {
            return leftBtnType;
        }

        /**
         * @return the message
         */
        public String getMessage() {
            return message;
        }

        /**
         * @return the rightBtnType
         */
        public String getRightBtnType() {
            return rightBtnType;
        }

        /**
         * @return the rightImg
         */
        public String getRightImg() {
            return rightImg;
        }

        /**
         * @return the show
         */
        public boolean getShow() {
            // Same value as isShow(); both read the show field.
            return show;
        }

        /**
         * @return the showMessage
         */
        public String getShowMessage() {
            return showMessage;
        }

        /**
         * @return the statusBarStyle
         */
        public String getStatusBarStyle() {
            return statusBarStyle;
        }

        /**
         * @return the textColor
         */
        public String getTextColor() {
            return textColor;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * @return the bounce
         */
        public boolean isBounce() {
            return bounce;
        }

        /**
         * @return the isFullscreen
         */
        public boolean isFullscreen() {
            return isFullscreen;
        }

        /**
         * @return the show
         */
        public boolean isShow() {
            return show;
        }

        /**
         * @param backImg
         *            the backImg to set
         */
        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        /**
         * @param bgAlpha
         *            the bgAlpha to set
         */
        public void setBgAlpha(float bgAlpha) {
            this.bgAlpha = bgAlpha;
        }

        /**
         * @param bgColor
         *            the bgColor to set
         */
        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        /**
         * @param bounce
         *            the bounce to set
         */
        public void setBounce(boolean bounce) {
            this.bounce = bounce;
        }

        /**
         * @param closeImg
         *            the closeImg to set
         */
        public void setCloseImg(String closeImg) {
            this.closeImg = closeImg;
        }

        /**
         * @param closeTime
         *            the closeTime to set
         */
        public void setCloseTime(int closeTime) {
            this.closeTime = closeTime;
        }

        /**
         * @param isFullscreen
         *            the isFullscreen to set
         */
        public void setFullscreen(boolean isFullscreen) {
            this.isFullscreen = isFullscreen;
        }

        /**
         * @param goBackFunctionType
         *            the goBackFunctionType to set
         */
        public void setGoBackFunctionType(String goBackFunctionType) {
            this.goBackFunctionType = goBackFunctionType;
        }

        /**
         * @param leftBtnType
         *            the leftBtnType to set
         */
        public void setLeftBtnType(String leftBtnType) {
            this.leftBtnType = leftBtnType;
        }

        /**
         * @param message
         *            the message to set
         */
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * @param rightBtnType
         *            the rightBtnType to set
         */
        public void setRightBtnType(String rightBtnType) {
            this.rightBtnType = rightBtnType;
        }

        /**
         * @param rightImg
         *            the rightImg to set
         */
        public void setRightImg(String rightImg) {
            this.rightImg = rightImg;
        }

        /**
         * @param show
         *            the show to set
         */
        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * @param showMessage
         *            the showMessage to set
         */
        public void setShowMessage(String showMessage) {
            this.showMessage = showMessage;
        }

        /**
         * @param statusBarStyle
         *            the statusBarStyle to set
         */
        public void setStatusBarStyle(String statusBarStyle) {
            this.statusBarStyle = statusBarStyle;
        }

        /**
         * @param textColor
         *            the textColor to set
         */
        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /**
         * @param title
         *            the title to set
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @param type
         *            the type to set
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * @param url
         *            the url to set
         */
        public void setUrl(String url) {
            this.url = url;
        }

    }
}
