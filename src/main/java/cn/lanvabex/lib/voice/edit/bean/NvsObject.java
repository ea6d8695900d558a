/*
 * Generic wrapper holding one object of type T.
 */
package cn.lanvabex.lib.voice.edit.bean;

import java.io.Serializable;

public class NvsObject<T> implements Cloneable, Serializable {

    /**
     * Java serialization skips transient fields, so a deserialized wrapper holds null here.
     */
    private transient T mObject;

    public T getObject() {
        return mObject;
    }

    public void setObject(T mObject) {
        this.mObject = mObject;
    }

    public NvsObject() {

    }

    public NvsObject(T object) {
        this.mObject = object;
    }

    public void loadData(T data) {

    }
}
