/*
 * Debug-gated logging for the ffmpeg shell: verbose and error write to Logcat under the
 * FfmpegShell tag only after setDebug(true), and otherwise do nothing.
 */
package app.ffmpeg;

import android.util.Log;

final class FfmpegLogger {
    private static String tag = FfmpegShell.class.getSimpleName();
    private static boolean debug = false;

    static void verbose(String message) {
        if (debug) {
            Log.v(tag, message != null ? message.toString() : "");
        }
    }

    static void error(String message, Throwable cause) {
        if (debug) {
            Log.e(tag, message != null ? message.toString() : "", cause);
        }
    }

    public static void setDebug(boolean debug2) {
        debug = debug2;
    }
}
