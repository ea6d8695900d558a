/*
 * Response model extending NetResultBase: data holds an int old, alongside detail and msg strings.
 * Its toString and the nested toString render all three for logging.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class PhotoRotateBean extends NetResultBase {


    /**
     * data : {"old":90}
     * detail : string
     * msg : string
     */

    private DataBean data;
    private String detail;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A null data prints as empty text, while a null detail or msg prints as 'null'. For example,
     * data null, detail "x" and msg null give PhotoRotateBean{data=, detail='x', msg='null'}.
     */
    @Override
    public String toString() {
        return "PhotoRotateBean{" +
                "data=" + (data == null ? "" : data.toString()) +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Payload with a single int old, 0 until set; the sample shows 90.
     */
    public static class DataBean {
        /**
         * old : 90
         */

        private int old;

        public int getOld() {
            return old;
        }

        public void setOld(int old) {
            this.old = old;
        }

        /**
         * Called by the outer toString whenever data is non-null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "old=" + old +
                    '}';
        }
    }
}
