/*
 * Attaches the user's numeric id to crash reports, both as a custom key-value entry and as the
 * report's user id; any exception is logged rather than thrown.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * @Description: 错误信息
 */
public final class CrashUserData {

    public static void setUserData(Context context, long userMid) {

        try {
            CrashReport.putUserData(context, "userMid", String.valueOf(userMid));

            CrashReport.setUserId(String.valueOf(userMid));
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("setUserData error:"), "CrashManager");
        }
    }
}
