/*
 * Values go in through encode, which picks the SharedPreferences put by the value's runtime type
 * and applies the edit asynchronously, and come back through the decode methods, which read the
 * default module except decodeString and decodeParcelable. A module is a SharedPreferences file of
 * that name opened in private mode. initMMkv stores the application context used by every later
 * call.
 */
package cn.lanvabex.lib.collect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;


/**
 * Small key-value storage in named modules (the two-argument calls use the default module). It
 * keeps the values in SharedPreferences files; Parcelables are stored as their parcel bytes.
 */
public final class MmkvUtils {
    private static final String DEFAULT_MODULE = "mmkv_default";
    private static Context context;

    public static void initMMkv(Context application, boolean isRelease) {
        context = application.getApplicationContext();
    }

    private static SharedPreferences module(String name) {
        // Before initMMkv has run, BaseApplication.getInstance() supplies the context.
        Context c = context != null ? context : cn.garbevel.common.base.BaseApplication.getInstance();
        return c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void encode(String key, Object value) {
        encode(DEFAULT_MODULE, key, value);
    }

    public static void encode(String module, String key, Object value) {
        SharedPreferences.Editor editor = module(module).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Parcelable) {
            // The Parcelable is written into a fresh Parcel, marshalled to bytes and kept as a
            // Base64 string without line breaks, so decodeParcelable must read it back with the
            // same module and key.
            Parcel parcel = Parcel.obtain();
            ((Parcelable) value).writeToParcel(parcel, 0);
            editor.putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            parcel.recycle();
        } else {
            // Float, Double, String and any other type are kept as text; a null value makes
            // putString remove the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Missing keys read as false, 0 or 0L, so a stored false or zero cannot be told apart from no
     * value.
     */
    public static boolean decodeBoolean(String key) {
        return module(DEFAULT_MODULE).getBoolean(key, false);
    }

    public static int decodeInt(String key) {
        return module(DEFAULT_MODULE).getInt(key, 0);
    }

    public static long decodeLong(String key) {
        return module(DEFAULT_MODULE).getLong(key, 0L);
    }

    public static String decodeString(String module, String key) {
        return module(module).getString(key, null);
    }

    /**
     * Null when nothing is stored under the key or the bytes do not read back.
     */
    public static <T extends Parcelable> T decodeParcelable(String module, String key, Class<T> type) {
        String text = decodeString(module, key);
        if (text == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so it is reset before the class's CREATOR
            // reads the fields back.
            parcel.setDataPosition(0);
            // The type needs a public static CREATOR field; without one, getField throws and the
            // method gives null.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            return type.cast(creator.createFromParcel(parcel));
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
