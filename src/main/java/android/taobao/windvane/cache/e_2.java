package android.taobao.windvane.cache;

import java.util.HashMap;

/**
 * Written from its callers (the class was missing): a compiler-made holder of two small shared
 * expressions.
 */
public final class e_2 {

    /**
     * A new map holding the one entry key=value.
     */
    public static HashMap<String, String> c(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * (x - y) * f + z, e.g. a value between y and x at fraction f when z is y.
     */
    public static float a(float x, float y, float f, float z) {
        return (x - y) * f + z;
    }
}
