/*
 * Holds a response carrying an upload_url, a callback_url with its callback_param map, an
 * upload_info map and an expire_sec value, plus an isExist flag. Only DataBean implements
 * Serializable, so it can go through Java serialization on its own. The outer toString wraps
 * DataBean's text and then appends the text from NetResultBase.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

import thirdparty.common.text.builder.ErrorLogUtil;

import java.io.Serializable;
import java.util.HashMap;

public class StsVoucherBean extends NetResultBase {
    private DataBean data;
    /**
     * Read through isExist() and written through setExist(); this flag is not part of toString.
     */
    private boolean isExist;

    public static class DataBean implements Serializable {
        /**
         * Raw HashMap: key and value types are unchecked, so readers must cast the entries, and
         * serializing the bean also needs the entries to be Serializable.
         */
        private HashMap callback_param;
        private String callback_url;
        /**
         * Held as a long, so counts beyond 2147483647 fit.
         */
        private long expire_sec;
        private HashMap upload_info;
        private String upload_url;

        public HashMap getCallback_param() {
            return this.callback_param;
        }

        public String getCallback_url() {
            return this.callback_url;
        }

        public long getExpire_sec() {
            return this.expire_sec;
        }

        public HashMap getUpload_info() {
            return this.upload_info;
        }

        public String getUpload_url() {
            return this.upload_url;
        }

        public void setCallback_param(HashMap callback_param) {
            this.callback_param = callback_param;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public void setExpire_sec(long expire_sec) {
            this.expire_sec = expire_sec;
        }

        public void setUpload_info(HashMap upload_info) {
            this.upload_info = upload_info;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        @Override
        public String toString() {
            StringBuilder builder = ErrorLogUtil.newBuilder("DataBean{upload_url='");
            ErrorLogUtil.appendValue(builder, this.upload_url, '\'', ", callback_url='");
            ErrorLogUtil.appendValue(builder, this.callback_url, '\'', ", upload_info=");
            // append(Object) writes the map's own text, or null when it is unset.
            builder.append(this.upload_info);
            builder.append(", callback_param=");
            builder.append(this.callback_param);
            builder.append(", expire_sec=");
            return ErrorLogUtil.appendAndBuild(builder, this.expire_sec, '}');
        }
    }

    public DataBean getData() {
        return this.data;
    }

    public boolean isExist() {
        return this.isExist;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    @Override
    public String toString() {
        // A null data prints as "null" here, so the text reads "StsVoucherBean{data=null} "
        // followed by the base class text.
        return ErrorLogUtil.newBuilder("StsVoucherBean{data=").append(this.data).append("} ").append(super.toString()).toString();
    }
}
