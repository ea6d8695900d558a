/*
 * Result object that extends NetResultBase and carries a message, a position, a title and three
 * further values: two int codes and a trade number string.
 */
package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

public class LiveOrderResultBean extends NetResultBase {
    private String msg;
    private int position;
    private String title;
    /**
     * classType, aType and outTradeNo have getters but no setters here. Each reads its default, 0
     * or null, unless something writes the field by other means.
     */
    private int classType;
    private int aType;
    private String outTradeNo;

    public int getClassType() {
        return this.classType;
    }

    public int getAType() {
        return this.aType;
    }

    public String getOutTradeNo() {
        return this.outTradeNo;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getPosition() {
        return this.position;
    }

    public String getTitle() {
        return this.title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
