package app.json;

import com.alibaba.fastjson.util.TypeUtils;

/** Reads numbers out of parsed JSON values (fastjson's casts). */
public final class JsonValues {

    private JsonValues() {
    }

    public static Integer toInteger(Object value) {
        return TypeUtils.castToInt(value);
    }

    public static Long toLong(Object value) {
        return TypeUtils.castToLong(value);
    }
}
