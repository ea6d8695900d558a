/*
 * Holds a native answer to one H5 call. responseID repeats the call's callbackID, and ResponseData
 * holds the code, the message and an optional value or image string. Callers fill it through the
 * setters, serialize it with Gson, and wrap the JSON into JS code before it reaches the page.
 */
package com.talmevo.jsbridge.bean;

/**
 * A native reply to an H5 call, sent back under the call's callbackID as responseID. Gson writes
 * it, so unset fields are left out.
 */
public class H5Result {
    private String responseID;
    private ResponseData responseData;

    public String getResponseID() {
        return responseID;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        /**
         * ReadContactDelegate sends 0 on success, 1 without permission and 3 on cancel. As a
         * primitive, the code is always written, and it is 0 if never set.
         */
        private int code;
        private String message;
        private String value;
        private String img;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
