/*
 * Holds a reply with detail and msg strings and a single long data value. data reads 0 when never
 * set, so 0 cannot be told apart from a missing value.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class ComputerDuBean extends NetResultBase {

    /**
     * detail : string
     * msg : string
     * data : 0
     */

    private String detail;
    private String msg;
    private long data;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
