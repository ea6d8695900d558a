/*
 * Generic holder for one object, set through the constructor or setObject and read with getObject.
 */
package cn.lanvabex.lib.video.edit.bean;

import java.io.Serializable;

/**
 * 通用的数据管理类，用于体现Nvs相关的封装
 */
public class NvsObject<T> implements Cloneable, Serializable {
    /**
     * Transient, so the held object is left out when the holder is serialized and reads back as
     * null after deserialization.
     */
    private transient T mObject;

    public T getObject() {
        return mObject;
    }

    public void setObject(T object) {
        mObject = object;
    }

    public NvsObject() {

    }

    /**
     * NvsObject的当前模块内容
     */
    public NvsObject(T object) {
        mObject = object;
    }

    /**
     * 从NvsObject中加载配置变量
     * 子类需要重写该方法后才能使用
     */
    public void loadData(T object) {

    }
}
