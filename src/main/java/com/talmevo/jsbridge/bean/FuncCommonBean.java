package com.talmevo.jsbridge.bean;

/**
 * The envelope of the func_, bus_ and application_ protocols, the same shape as CommonBean with its
 * own data. Gson fills it, so the field names are the JSON keys.
 */
public class FuncCommonBean {
    private String handlerName;
    private FuncData data;
    private String callbackID;

    public String getHandlerName() {
        return handlerName;
    }

    public FuncData getData() {
        return data;
    }

    public String getCallbackID() {
        return callbackID;
    }

    public static class FuncData {
        private String key;
        private String value;
        private String phoneNum;
        private String content;
        private String type;
        private String url;
        private String img;
        private String imgName;
        private int size;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getImgName() {
            return imgName;
        }

        public int getSize() {
            return size;
        }
    }
}
