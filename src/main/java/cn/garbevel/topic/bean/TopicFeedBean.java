/*
 * Response wrapper extending NetResultBase whose data is a TopicItemBean holding a scored list of
 * items, together with detail and msg strings. It matches TopicBean except for the type of data.
 */
package cn.garbevel.topic.bean;

import cn.garbevel.common.base.NetResultBase;

public class TopicFeedBean extends NetResultBase{
    
    private TopicItemBean data;
    private String detail;
    private String msg;
    
    public TopicItemBean getData() {
        return data;
    }
    
    public String getDetail() {
        return detail;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public void setData(TopicItemBean data) {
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
        return "TopicFeedBean{" +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
