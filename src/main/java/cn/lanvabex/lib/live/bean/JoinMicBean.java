package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

/** The answer to a join-mic request: ret and the server's message. */
public class JoinMicBean extends NetResultBase {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
