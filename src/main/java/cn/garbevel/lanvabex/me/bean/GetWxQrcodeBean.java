/*
 * Models a response whose QrcodeData holds a ticket and a qr_code_url string, alongside detail and
 * msg. toString on both levels still prints when data is null.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.garbevel.common.base.NetResultBase;

// 获取登录的二维码bean
public class GetWxQrcodeBean extends NetResultBase {
    private QrcodeData data;
    private String detail;
    private String msg;

    public QrcodeData getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(QrcodeData data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "GetWxQrcodeBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Both fields start null and are set only through their setters.
     */
    public static class QrcodeData {
        private String ticket;
        private String qr_code_url;

        /**
         * Named getQrCodeUrl while the setter is setQr_code_url, so bean-style tools that pair
         * getters with setters by name see two separate properties.
         */
        public String getQrCodeUrl() {
            return qr_code_url;
        }

        public String getTicket() {
            return ticket;
        }

        public void setQr_code_url(String qr_code_url) {
            this.qr_code_url = qr_code_url;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        @Override
        public String toString() {
            return "QrcodeData{" +
                    "ticket='" + ticket + '\'' +
                    ", qr_code_url='" + qr_code_url + '\'' +
                    '}';
        }
    }
}
