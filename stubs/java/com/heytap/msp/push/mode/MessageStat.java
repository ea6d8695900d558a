// Stand-in for the OPPO/HeyTap push SDK's MessageStat (not served): one push statistics record as JSON.
package com.heytap.msp.push.mode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * toJsonObject writes the eight fields under their own names; org.json drops any key whose value
 * is null.
 */
public class MessageStat {
    private final int type;
    private final String appPackage;
    private final String globalID;
    private final String taskID;
    private final String eventID;
    private final String property;
    private final String statisticsExtra;
    private final String dataExtra;

    public MessageStat(String appPackage, String eventID) {
        this(0, appPackage, null, null, eventID, null, null, null);
    }

    public MessageStat(int type, String appPackage, String globalID, String taskID, String eventID, String property,
                       String statisticsExtra, String dataExtra) {
        this.type = type;
        this.appPackage = appPackage;
        this.globalID = globalID;
        this.taskID = taskID;
        this.eventID = eventID;
        this.property = property;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    public String toJsonObject() {
        try {
            return new JSONObject().put("type", type).put("appPackage", appPackage).put("globalID", globalID)
                    .put("taskID", taskID).put("eventID", eventID).put("property", property)
                    .put("statisticsExtra", statisticsExtra).put("dataExtra", dataExtra).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
