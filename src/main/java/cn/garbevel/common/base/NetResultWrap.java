/*
 * Network result that adds a typed data payload and a message to the ret code.
 */
package cn.garbevel.common.base;

/**
 * 
 * 描述：结果包含数据
 * 
 */
public class NetResultWrap<T> extends NetResultBase {

    T data;

    public final T getData() {
        return this.data;
    }

    private String msg;

    private String detail;

    public final String getMsg() {
        return msg;
    }
}
