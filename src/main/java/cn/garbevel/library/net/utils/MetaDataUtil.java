/*
 * Reads values from the app manifest's meta-data entries, fetched through PackageManager with
 * GET_META_DATA, either as an int or as a String.
 */
package cn.garbevel.library.net.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;

public final class MetaDataUtil {

    private MetaDataUtil () { }

    private static String APPNAME = "";

    /**
     * Returns an Integer as is and parses a String, so "42" gives 42; an absent key or any other
     * type gives 0, while a failed lookup, missing metadata or an unparsable string gives -1.
     */
    public static int getMetaDataInt(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                Object value = appInfo.metaData.get(key);
                if (value != null && value instanceof Integer) {
                    return (Integer) value;
                } else if (value != null && value instanceof String) {
                    return Integer.valueOf((String) value);
                } else {
                    return 0;
                }
            }
        } catch (Exception ex) {
            xLog.v("xng_net", ex.toString());
        }
        return -1;
    }

    /**
     * Returns "" when the key is absent, its string is empty, or the lookup fails.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                if (!TextUtils.isEmpty(appInfo.metaData.getString(key))) {
                    return appInfo.metaData.getString(key);
                }
            }
        } catch (Exception ex) {
            xLog.v("xng_net", ex.toString());
        }
        return "";
    }

}
