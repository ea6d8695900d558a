package cn.lanvabex.lib.live.bean;

import java.io.Serializable;

/** Whether the pushed stream arrives: is_valid, and its status. */
public class PushStatusBean implements Serializable {
    private int status;
    private boolean is_valid;

    public int getStatus() { return status; }
    public boolean isIs_valid() { return is_valid; }
}
