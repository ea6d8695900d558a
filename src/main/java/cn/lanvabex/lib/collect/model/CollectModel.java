/*
 * Request payload for one collected event, built from a stored CollectInfo in one of two ways.
 * change rebuilds the payload field by field. changeToModel deserialises the whole stored JSON
 * body at once.
 */
package cn.lanvabex.lib.collect.model;

import cn.lanvabex.lib.collect.db.bean.CollectInfo;
import cn.lanvabex.lib.collect.utils.JsonUtils;

import java.util.Map;

/**
 * 功能描述: 收集请求内容
 */

public class CollectModel extends BaseRequestModel {

    private String ac;//操作事件码
    private Map data;//数据
    private Map ab;//ab测试
    private String log_id;
    private String md_ver;//埋点协议版本
    /**
     * Defaults to the moment the model is created; change overwrites it with the stored record's
     * time.
     */
    long t = System.currentTimeMillis();

    /**
     * Copies ac and t, and parses the JSON strings data and ab into maps through
     * JsonUtils.parseJsonToMap. It always sets md_ver to "2.0" and leaves log_id null.
     */
    public static CollectModel change(CollectInfo info) {
        CollectModel model = new CollectModel();
        // A null record gives an empty model whose t is its creation time and whose other fields
        // are null.
        if (info == null) {
            return model;
        }
        model.setAc(info.getAc());
        model.setMd_ver("2.0");
        model.setData(JsonUtils.parseJsonToMap(info.getData()));
        model.setAb(JsonUtils.parseJsonToMap(info.getAb()));
        model.setT(info.getT());
        return model;
    }

    /**
     * The model created at 564 is returned only for a null record. Otherwise the result is
     * whatever JsonUtils.fromJsonToBean produces from collectBody, and the fields of the record
     * other than collectBody are ignored.
     */
    public static CollectModel changeToModel(CollectInfo info) {
        CollectModel model = new CollectModel();
        if (info == null) {
            return model;
        }
        return JsonUtils.fromJsonToBean(info.getCollectBody(), CollectModel.class);
    }

    public CollectModel() {
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public Map getAb() {
        return ab;
    }

    public String getAc() {
        return ac;
    }

    public Map getData() {
        return data;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getMd_ver() {
        return md_ver;
    }

    public void setAb(Map ab) {
        this.ab = ab;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public void setLog_id(String logId) {
        this.log_id = logId;
    }

    public void setMd_ver(String mdVer) {
        this.md_ver = mdVer;
    }

    @Override
    public String toString() {
        return "CollectModel{" +
                "ac='" + ac + '\'' +
                ", data=" + data +
                ", ab=" + ab +
                ", log_id='" + log_id + '\'' +
                ", t=" + t +
                ", md_ver='" + md_ver + '\'' +
                '}';
    }


}
