/*
 * Response wrapper extending NetResultBase that carries one TopicDetailBean in data, plus detail
 * and msg strings. Fields are set and read with no checks, and toString nests the detail bean's
 * own toString.
 */
package cn.garbevel.topic.bean;

import cn.garbevel.common.base.NetResultBase;

public class TopicBean extends NetResultBase{
    
    private TopicDetailBean data;
    private String detail;
    private String msg;
    
    public TopicDetailBean getData() {
        return data;
    }
    
    public String getDetail() {
        return detail;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public void setData(TopicDetailBean data) {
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
        return "TopicBean{" +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
