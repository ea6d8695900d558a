/*
 * Network result extending NetResultBase whose payload, data, is a single long that defaults to 0,
 * alongside msg and detail strings.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

public class ComputerDuBean extends NetResultBase{

    private String msg;
    private String detail;
    private long data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
