package cn.garbevel.common.base;

/** Stands in for the missing plain server answer: the envelope's ret and msg, no data. */
public class BaseResultBean extends NetResultBase {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
