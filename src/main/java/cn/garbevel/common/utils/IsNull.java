/*
 * Tests whether a value is null or empty, with emptiness defined only for String, List and Object
 * arrays. The public isNull dispatches on type to one private check for each kind.
 */
package cn.garbevel.common.utils;

import java.util.List;

public final class IsNull
{

    private IsNull()
    {

    }

    // 判空
    public static boolean isNull(Object param)
    {
        if (param == null)
        {
            return true;
        }
        // The order of these checks sets the rule: a Set, a Map or a primitive array matches none
        // of these types, so it falls to isNullObject and counts as present even when empty.
        if (param instanceof String)
        {
            return isNullStr((String) param);
        }
        else if (param instanceof java.util.List<?>)
        {
            return isNullSet((List<?>) param);
        }
        else if (param instanceof Object[])
        {
            return isNullArray((Object[]) param);
        }
        else
        {
            return isNullObject(param);
        }
    }

    private static boolean isNullObject(Object param)
    {
        return param == null;
    }

    private static boolean isNullArray(Object[] param)
    {
        return param == null || param.length == 0;
    }

    private static boolean isNullSet(List<?> param)
    {
        return param == null || param.size() == 0;
    }

    private static boolean isNullStr(String param)
    {
        if (param == null)
        {
            return true;
        }
        if (param.length() == 0)
        {
            return true;
        }
        if ("".equals(param))
        {
            return true;
        }

        return false;
    }

}
