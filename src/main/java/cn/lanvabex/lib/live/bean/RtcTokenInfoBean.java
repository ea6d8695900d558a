package cn.lanvabex.lib.live.bean;

import java.io.Serializable;
import java.util.List;

/** What the RTC channel of a live needs to be joined: app, user, token and its servers. */
public class RtcTokenInfoBean implements Serializable {
    private String app_id;
    private String user_id;
    private String nonce;
    private long timestamp;
    private String token;
    private List<String> gslb;

    public String getApp_id() { return app_id; }
    public String getUser_id() { return user_id; }
    public String getNonce() { return nonce; }
    public long getTimestamp() { return timestamp; }
    public String getToken() { return token; }
    public List<String> getGslb() { return gslb; }
}
