package cache;

import android.text.TextUtils;

import analytics.Analytics;

import com.google.gson.Gson;

/**
 * Keeps one object as JSON under a key of a preference file.
 */
public final class PrefCache {
    private static final Gson GSON = new Gson();

    public static <T> T get(String file, String key, Class<T> type) {
        String json = Analytics.decodeString(file, key);
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
    }

    public static void put(String file, String key, Object value) {
        Analytics.encode(file, key, GSON.toJson(value));
    }
}
