/*
 * Converts between bytes or text and Base64 in the URL-safe alphabet ("-" and "_" instead of "+"
 * and "/"), with no line breaks and with padding kept. The String overload encodes the text's
 * UTF-8 bytes through the byte overload.
 */
package cn.garbevel.common.utils.etag;

import android.util.Base64;

import cn.garbevel.common.xlog.xLog;

import java.io.UnsupportedEncodingException;

public final class UrlSafeBase64 {
    private static final String TAG = "UrlSafeBase64";

    public static byte[] decode(String base64Content) {
        return Base64.decode(base64Content, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encodeToString(String base64Content) {
        // Stays null, and null is returned, only if the UTF-8 lookup throws; the error is logged,
        // not rethrown.
        String base64 = null;
        try {
            byte[] bytes = base64Content.getBytes("utf-8");
            base64 = encodeToString(bytes);
        } catch (UnsupportedEncodingException e) {
            xLog.e(TAG, "encodeToString error:" + e.toString());
        }
        return base64;
    }

    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
