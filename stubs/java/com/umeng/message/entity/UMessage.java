// Stand-in for Umeng push 6.4+'s com.umeng.message.entity.UMessage (the push SDK the code was written for;
// the registry serves only 6.0.1): a push message read from its JSON (msg_id, display_type, body, extra).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
    /** True when the user clicked the notification, false when it was dismissed. */
    public boolean clickOrDismiss;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
