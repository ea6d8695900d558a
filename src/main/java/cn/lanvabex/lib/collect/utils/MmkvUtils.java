package cn.lanvabex.lib.collect.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garbevel.common.base.BaseApplication;

import com.google.gson.Gson;

/**
 * Stands in for the missing key-value helper of the event collector (it was MMKV-backed): values
 * live in SharedPreferences, the file "mmkv" or the module a caller names; objects are stored as
 * JSON.
 */
public final class MmkvUtils {

    private static final String DEFAULT = "mmkv";
    private static Context context;

    public static void initMMkv(Context ctx, boolean isRelease) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences sp(String module) {
        Context c = context != null ? context : BaseApplication.getInstance();
        return c.getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public static void encode(String key, Object value) {
        encode(DEFAULT, key, value);
    }

    public static void encode(String module, String key, Object value) {
        SharedPreferences.Editor e = sp(module).edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof String || value == null) {
            e.putString(key, (String) value);
        } else {
            e.putString(key, new Gson().toJson(value));
        }
        e.apply();
    }

    public static boolean decodeBoolean(String key) {
        return sp(DEFAULT).getBoolean(key, false);
    }

    public static int decodeInt(String key) {
        return sp(DEFAULT).getInt(key, 0);
    }

    public static long decodeLong(String key) {
        return sp(DEFAULT).getLong(key, 0L);
    }

    public static String decodeString(String module, String key) {
        return sp(module).getString(key, "");
    }

    public static <T> T decodeParcelable(String module, String key, Class<T> type) {
        String json = sp(module).getString(key, null);
        try {
            return json == null ? null : new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
