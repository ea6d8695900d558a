package cn.lanvabex.lib.live.bean;

import java.io.Serializable;

/** The stream address an anchor pushes to from an outside streaming tool. */
public class PushLiveInfoBean implements Serializable {
    private long live_id;
    private String push_url;

    public long getLive_id() { return live_id; }
    public String getPush_url() { return push_url; }
}
