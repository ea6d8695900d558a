/*
 * Serializable record of one page event. It has an event code, time, data map, A/B map and log id,
 * like CollectModel, and links to the previous and next nodes. Setting a link updates only this
 * node, so callers must set beforeNode and afterNode on both sides to keep the chain consistent in
 * both directions.
 */
package cn.lanvabex.lib.collect.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 功能描述: 页面信息节点
 */

public class PageNode implements Serializable {
    private String ac;//操作事件码

    private long t;
    /**
     * The map has a raw type; serialising the node fails with NotSerializableException if any key
     * or value in it is not Serializable.
     */
    private Map data;//数据

    private Map ab;//ab测试

    private String log_id;

    /**
     * Default Java serialisation follows these links, so writing one node writes the whole chain
     * that can be reached from it.
     */
    private PageNode beforeNode;//前一跳信息

    private PageNode afterNode;//后一跳信息

    public Map getAb() {
        return ab;
    }

    public String getAc() {
        return ac;
    }

    public PageNode getAfterNode() {
        return afterNode;
    }

    public PageNode getBeforeNode() {
        return beforeNode;
    }

    public Map getData() {
        return data;
    }

    public String getLog_id() {
        return log_id;
    }

    public long getT() {
        return t;
    }

    public void setAb(Map ab) {
        this.ab = ab;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setAfterNode(PageNode afterNode) {
        this.afterNode = afterNode;
    }

    public void setBeforeNode(PageNode beforeNode) {
        this.beforeNode = beforeNode;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public void setLog_id(String logId) {
        this.log_id = logId;
    }

    public void setT(long t) {
        this.t = t;
    }
}
