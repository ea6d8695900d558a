package cn.garbevel.common.base;

/** The plain server answer: the envelope's ret and msg, no data. */
public class BaseResultBean extends NetResultBase {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
