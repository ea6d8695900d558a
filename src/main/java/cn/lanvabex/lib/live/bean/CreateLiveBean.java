package cn.lanvabex.lib.live.bean;

import java.io.Serializable;

/** The live created for the anchor. */
public class CreateLiveBean implements Serializable {
    private long live_id;

    public long getLiveId() {
        return live_id;
    }
}
