/*
 * Forwards a custom event to MobclickAgent.onEventObject with its parameters. Events with an empty
 * id or an empty parameter map are dropped without being sent.
 */
package analytics;

import android.text.TextUtils;

import cn.garbevel.common.base.BaseApplication;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class AnalyticsReporter {

    public static void reportEvent(BaseApplication application, String eventId, Map<String, Object> eventMap) {
        if (TextUtils.isEmpty(eventId) || eventMap.isEmpty()) {
            return;
        }
        MobclickAgent.onEventObject(application, eventId, eventMap);
    }
}
