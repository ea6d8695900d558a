/*
 * Holds a network result extending NetResultBase: an isExist flag and a Serializable DataBean with
 * two URL strings, two untyped HashMaps and expire_sec. Values pass through unchecked getters and
 * setters, and toString shows data followed by the NetResultBase string.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 获取上传凭证返回结果
 */

public class StsVoucherBean extends NetResultBase {
    /**
     * Left out of toString, so its value never appears in that string.
     */
    private boolean isExist;

    private DataBean data;

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Appends super.toString() after the closing brace, so the NetResultBase part follows the data
     * part.
     */
    @Override
    public String toString() {
        return "StsVoucherBean{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Serializable, but writing an instance succeeds only if whatever the two HashMaps hold is
     * serializable too.
     */
    public static class DataBean implements Serializable {
        private String            upload_url;
        private String            callback_url;
        /**
         * Raw HashMap: keys and values carry no declared types, so callers must cast what they
         * take out.
         */
        private HashMap           upload_info;
        private HashMap           callback_param;
        /**
         * Stored as received; nothing here checks or converts it.
         */
        private long              expire_sec;

        public String getUpload_url() {
            return upload_url;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public HashMap getUpload_info() {
            return upload_info;
        }

        public void setUpload_info(HashMap upload_info) {
            this.upload_info = upload_info;
        }

        public HashMap getCallback_param() {
            return callback_param;
        }

        public void setCallback_param(HashMap callback_param) {
            this.callback_param = callback_param;
        }

        public long getExpire_sec() {
            return expire_sec;
        }

        public void setExpire_sec(long expire_sec) {
            this.expire_sec = expire_sec;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "upload_url='" + upload_url + '\'' +
                    ", callback_url='" + callback_url + '\'' +
                    ", upload_info=" + upload_info +
                    ", callback_param=" + callback_param +
                    ", expire_sec=" + expire_sec +
                    '}';
        }
    }
}
