package pushutil;

import android.util.Log;

/**
 * The vendor push client's log lines.
 */
public final class PushLog {
    private static final String TAG = "mcssdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
