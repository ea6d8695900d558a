/*
 * Response model whose data holds a single int named old, with detail and msg strings beside it.
 * Both the outer class and DataBean override toString to give readable output.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class PhotoRotateBean extends NetResultBase {
    // 角度旋转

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

    public static class DataBean {

        private int old;

        public int getOld() {
            return old;
        }

        public void setOld(int old) {
            this.old = old;
        }

        /**
         * For example, old set to 90 prints DataBean{old=90}.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("DataBean{");
            sb.append("old=").append(old);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Prints an empty string in place of data when data is null, so a response without data can
     * still be printed. detail and msg print as null when unset; for example, detail "x" with no
     * msg and no data gives PhotoRotateBean{data=, detail='x', msg='null'}.
     */
    @Override
    public String toString() {
        return "PhotoRotateBean{" + "data=" + (data == null ? "" : data.toString()) + ", detail='" + detail + '\'' + ", msg='" + msg + '\'' + '}';
    }
}
