/*
 * Provides small helpers for safe integer parsing, click and login-result event reports,
 * push-message statistics uploads, and turning URLs into cache keys through the CacheKeyMapper
 * contract. Each static helper is independent and shares no state with the others. The click and
 * login reports build a small string map and hand it to CollectManager, catching any failure so
 * tracking cannot interrupt the caller. The push report builds MessageStat entries and passes them
 * to CommonUtils2 without a try block. hashKey is the one instance method, and MiscUtils reuses
 * parseIntSafe when reading video metadata.
 */
package app.draft;

import android.content.Context;
import android.taobao.windvane.jsbridge.Concat;
import android.text.TextUtils;

import app.cache.CacheKeyMapper;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import app.abtest.CollectManager;
import util.CommonUtils2;

public final class LoginStatisticsUtil implements CacheKeyMapper {
    public static TopicsInfoBean topicsInfo;

    public static int parseIntSafe(String str) {
        // Anything that is not plain digits returns 0. Examples: null, "", "-5" and "3.0". An
        // all-digit string too large for an int, such as "99999999999", passes the digit check,
        // and parseInt then throws; the catch turns that into 0 as well.
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static void reportClick(String page, String name) {
        try {
            HashMap<String, String> hashMap = new HashMap<>(10);
            hashMap.put("page", page);
            hashMap.put("type", "button");
            hashMap.put("name", name);
            CollectManager.sendEvent("click", hashMap, null, false);
        } catch (Exception e) {
            // Failures are logged under the "onCollect" tag, not rethrown, so a click report never
            // breaks the button handler.
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onCollect"), "LoginStatisticsUtil");
        }
    }

    public static void reportClickFrom(String page, String fromPage, String name) {
        try {
            HashMap<String, String> hashMap = new HashMap<>(10);
            hashMap.put("page", page);
            // An empty or null fromPage leaves the from_page key out, so the event matches the one
            // reportClick sends.
            if (!TextUtils.isEmpty(fromPage)) {
                hashMap.put("from_page", fromPage);
            }
            hashMap.put("type", "button");
            hashMap.put("name", name);
            CollectManager.sendEvent("click", hashMap, null, false);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("onCollect"), "LoginStatisticsUtil");
        }
    }

    public static void reportLoginResult(boolean success) {
        try {
            HashMap hashMap = new HashMap(10);
            hashMap.put("page", "qrcodeLoginPage");
            // The page is always the QR-code login page, and only a success or fail status varies.
            // Any failure is dropped without a log.
            hashMap.put("status", success ? "success" : "fail");
            CollectManager.trackEvent("login", hashMap);
        } catch (Exception ignored) {
        }
    }

    public static void reportPushStat(Context context, String eventId, DataMessage dataMessage) {
        ArrayList arrayList = new ArrayList();
        String packageName = context.getPackageName();
        // With no message, the stat carries only the package and event id. Otherwise the message's
        // type, ids and extras are copied in.
        if (dataMessage == null) {
            arrayList.add(new MessageStat(packageName, eventId));
        } else {
            arrayList.add(new MessageStat(dataMessage.getMessageType(), packageName, dataMessage.getGlobalId(), dataMessage.getTaskID(), eventId, null, dataMessage.getStatisticsExtra(), dataMessage.getDataExtra()));
        }
        CommonUtils2.uploadMessageStats(context, arrayList);
    }

    // MD5 hex of the url, followed by its extension (at most a few characters after the last dot) when present.
    @Override
    public String hashKey(String url) {
        int lastIndexOf = url.lastIndexOf(46);
        int lastIndexOf2 = url.lastIndexOf(47);
        String extension = "";
        // A dot counts as an extension only when it comes after the last slash and is followed by
        // at most four characters. Examples: "a/b.jpeg" has its dot at 3, and 3+6=9 > 8, so the
        // key ends in "jpeg". "a/b.webp2" gives 9 > 9, which is false, so no extension.
        // "host.com/x" puts its dot before the slash, so no extension.
        if (lastIndexOf != -1 && lastIndexOf > lastIndexOf2 && lastIndexOf + 2 + 4 > url.length()) {
            extension = url.substring(lastIndexOf + 1, url.length());
        }
        String hash = null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 always
                // yields 32 characters.
                stringBuffer.append(String.format("%02x", Byte.valueOf(b)));
            }
            hash = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception becomes an unchecked one, so callers of hashKey don't need to
            // handle a missing MD5 provider.
            throw new IllegalStateException(e);
        }
        if (TextUtils.isEmpty(extension)) {
            return hash;
        }
        return Concat.of(hash, ".", extension);
    }
}
