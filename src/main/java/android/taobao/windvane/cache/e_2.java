package android.taobao.windvane.cache;

import java.util.HashMap;

/** Stands in for a missing R8 outline helper of the app (not the WindVane SDK): small arithmetic and map builders. */
public final class e_2 {

    /** (a - b) * c + d */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static HashMap<String, String> c(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
