/*
 * Every read and write goes through sp, which picks the named preferences file, or the default one
 * for a null name. It also initializes the context from BaseApplication if init was never called.
 * Plain values are stored by their runtime type in put, and beans go through Gson as JSON text.
 * Reads of a missing key give false, 0, 0L or "", and getObject gives null.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import cn.garbevel.common.base.BaseApplication;

import com.google.gson.Gson;

/**
 * The app's key-value settings class (prefs.Preferences, storage.KeyValueStore and
 * cn.garbevel.common.cache.CacheManager are the same class under other names): values live in
 * SharedPreferences, the default file "xng_prefs" or the file a caller names; beans are stored as
 * JSON.
 */
public class Analytics {

    private static final String DEFAULT = "xng_prefs";
    private static Context context;
    private static final Gson GSON = new Gson();

    public static void init(Context ctx) {
        // The application context is kept so the static field does not hold a caller's Activity;
        // ctx itself is used only when it has none.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static SharedPreferences sp(String file) {
        // Lets reads and writes made before init still work, provided
        // BaseApplication.getInstance() is already set.
        if (context == null) {
            init(BaseApplication.getInstance());
        }
        return context.getSharedPreferences(file == null ? DEFAULT : file, Context.MODE_PRIVATE);
    }

    public static boolean hasKey(String key) {
        return sp(null).contains(key);
    }

    public static boolean getBoolean(String key) {
        return sp(null).getBoolean(key, false);
    }

    public static boolean isShown(String key) {
        return getBoolean(key);
    }

    public static boolean track(String key) {
        return getBoolean(key);
    }

    public static int getInt(String key) {
        return sp(null).getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(null, key);
    }

    public static long getLong(String file, String key) {
        return sp(file).getLong(key, 0L);
    }

    public static String getString(String key) {
        return sp(null).getString(key, "");
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String load(String key) {
        return getString(key);
    }

    public static String getCachedValue(String key) {
        return getString(key);
    }

    public static String getLastTab(String key) {
        return getString(key);
    }

    public static String decodeString(String file, String key) {
        return sp(file).getString(key, "");
    }

    public static void put(String key, Object value) {
        put(null, key, value);
    }

    /**
     * Boolean, Integer, Long and Float get typed slots; anything else, such as a Double or a bean,
     * is stored as its String.valueOf text. The stored type must match the reader: after put("n",
     * 5) the key holds an int, so getLong("n") throws ClassCastException rather than returning 5.
     */
    private static void put(String file, String key, Object value) {
        SharedPreferences.Editor e = sp(file).edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            // A null value makes SharedPreferences drop the key, so a later getString returns "".
            e.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background,
        // reporting no failure.
        e.apply();
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void markShown(String key, boolean value) {
        put(key, value);
    }

    public static void track(String key, Object value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void recordProperty(String key, Object value) {
        put(key, value);
    }

    public static void putCommonParam(String key, Object value) {
        put(key, value);
    }

    public static void save(String key, Object value) {
        put(key, value);
    }

    public static void saveLastTab(String key, String value) {
        put(key, value);
    }

    public static void encode(String file, String key, String value) {
        put(file, key, value);
    }

    public static void remove(String key) {
        sp(null).edit().remove(key).apply();
    }

    public static void removeCachedValue(String key) {
        remove(key);
    }

    /** Writes pending changes at once (the edits above are applied in the background). */
    public static void save() {
        sp(null).edit().commit();
    }

    public static void commit() {
        save();
    }

    public static <T> T getObject(String file, String key, Class<T> type) {
        // Null as the default tells a missing key apart from stored text.
        String json = sp(file).getString(key, null);
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T getBean(String file, String key, Class<T> type) {
        return getObject(file, key, type);
    }

    public static <T> T load(String file, String key, Class<T> type) {
        return getObject(file, key, type);
    }

    public static boolean putObject(String file, String key, Object value) {
        // commit writes synchronously and returns whether it succeeded; a null value removes the
        // key.
        return sp(file).edit().putString(key, value == null ? null : GSON.toJson(value)).commit();
    }

    public static void putBean(String file, String key, Object value) {
        putObject(file, key, value);
    }

    public static void save(String file, String key, Object value) {
        putObject(file, key, value);
    }
}
