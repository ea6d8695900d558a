package android.taobao.windvane.cache;

import java.util.HashMap;

/**
 * Two small shared expressions of the app (not part of the WindVane SDK).
 */
public final class Shorthands {

    /**
     * A new map holding the one entry key=value.
     */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * (x - y) * f + z, e.g. a value between y and x at fraction f when z is y.
     */
    public static float diffTimesPlus(float x, float y, float f, float z) {
        return (x - y) * f + z;
    }
}
