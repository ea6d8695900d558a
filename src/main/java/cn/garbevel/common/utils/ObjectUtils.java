/*
 * Treats null, zero-length text, empty collections, empty maps and zero-length arrays as empty;
 * any other object is never empty.
 */
package cn.garbevel.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** The emptiness check: null, empty text, collection, map or array. */
public final class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Reflection covers arrays of every component type, primitives included: new int[0] is
        // empty, while the text " " is not, since its length is 1.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
