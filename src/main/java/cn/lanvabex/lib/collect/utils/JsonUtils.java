package cn.lanvabex.lib.collect.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson conversions of the collect models. A text that does not parse gives null.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJsonToBean(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static Map parseJsonToMap(String json) {
        return fromJsonToBean(json, Map.class);
    }
}
