/*
 * Detects whether two objects differ by comparing the string forms of values read through their
 * getters. packageModifyContent walks the declared fields of data1's class. For each field name,
 * getFieldValue looks on each object for a declared method whose name after "get" matches the
 * field case-insensitively, and calls it. A null value counts as empty text, and a field that is
 * empty on both sides is skipped. The first mismatch returns true.
 */
package cn.garbevel.common.utils;

import android.support.v4.media.MediaLogger;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClassCompareUtil {

    private static final String TAG = "ClassCompareUtil";

    private static Object getFieldValue(Object sbj, String fieldName) {
        if (sbj == null) {
            return null;
        }
        Object value = null;
        Class oclass = sbj.getClass();
        // Only methods declared on the object's own class are searched, so a field whose getter is
        // inherited reads as null, as does one whose getter throws or cannot be accessed.
        Method[] methods = oclass.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            String methodName = method.getName();
            if (methodName.startsWith("get")) {
                if (methodName.startsWith("get")) {
                    String temp = methodName.substring(3);
                    // Example: field "userName" matches getUserName because both become
                    // "USERNAME"; if several methods match, the last one invoked wins.
                    if (temp.toUpperCase().equals(fieldName.toUpperCase())) {
                        try {
                            value = method.invoke(sbj);
                        } catch (Exception e) {
                            MediaLogger.error(e, new StringBuilder("getFieldValue error:"), TAG);
                        }
                    }
                }
            }
        }
        return value;
    }

    public static boolean packageModifyContent(Object data1, Object data2) {

        boolean isContentChanged = false;
        // data1 must be non-null; a null data2 makes every right-hand value read as empty.
        Class cf = data1.getClass();
        Field[] fl = cf.getDeclaredFields();
        for (Field f : fl) {
            String key = f.getName();
            String leftValue;
            if (getFieldValue(data1, key) == null) {
                leftValue = "";
            } else {
                leftValue = getFieldValue(data1, key).toString();
            }

            String rightvalue;
            if(getFieldValue(data2, key) == null){
                rightvalue = "";
            } else {
                rightvalue = getFieldValue(data2, key).toString();
            }

            // A null value and an empty string are treated as equal here.
            if (TextUtils.isEmpty(leftValue) && TextUtils.isEmpty(rightvalue))
                continue;

            if (!leftValue.equals(rightvalue)) {
                isContentChanged = true;
                break;
            }
        }

        return isContentChanged;
    }

}
