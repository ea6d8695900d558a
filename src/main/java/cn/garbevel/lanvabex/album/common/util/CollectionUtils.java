package cn.garbevel.lanvabex.album.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * The picker copy's CollectionUtils: a null collection or map counts as empty.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
