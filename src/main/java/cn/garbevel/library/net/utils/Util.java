/*
 * Static helpers that gather device, app and time details for the network layer, and keep most
 * results in static fields for the life of the process. getPublicParam builds a JSON object of
 * shared request fields from the app version, device model, screen size, device id, IMEI, Android
 * ID and session id helpers, and reuses that object until setNeedRefreshParam(true) is called.
 * packUserAgent builds a user-agent string from the same build and app details and reduces it to
 * printable ASCII. Many lookups read the context from NetLibary.getInstance(), so that context
 * must be set before they can return real values. Most lookups catch exceptions and return a
 * fallback value instead of throwing.
 */
package cn.garbevel.library.net.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.NetLibary;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;

import org.joda.time.format.DateTimeFormat;

public class Util {
    /**
     * Caches for computed strings, where an empty string means not yet computed; each getter fills
     * its field on the first call that yields a non-empty value.
     */
    private static String     USERAGENT    = "";
    private static String     SESSIONID    = "";
    private static String     DEVICEID     = "";
    /**
     * Shared public-parameter object, where null means it has not been built yet.
     */
    private static JSONObject PUBLIC_PARAM = null;
    /**
     * When true, the next getPublicParam call rebuilds PUBLIC_PARAM; the rebuild resets it to
     * false.
     */
    private static boolean    needRefreshParam;
    private static String     resolution   = "";
    private static String     ANDROID_ID   = "";

    /**
     * Encodes with URLEncoder's single-argument form, where spaces become '+', then turns '*' into
     * %2A because URLEncoder leaves '*' unencoded; for example "a*b c" becomes "a%2Ab+c".
     */
    public static String URLEncode(String input) {
        return URLEncoder.encode(input).replace("*", "%2A");
    }

    /**
     * Returns a random long as lowercase hex without leading zeros; negative values print as
     * unsigned two's complement, so the result is 1 to 16 characters, for example -1 gives
     * ffffffffffffffff.
     */
    public static String get64Long() {
        try {
            final Random r = new Random();
            final long rand = r.nextLong();
            return Long.toHexString(rand);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Looks up the Android ID once and caches it; a null or empty result leaves the cache empty,
     * so the lookup repeats on the next call.
     */
    public static String getAndroidId(Context context) {
        if (ANDROID_ID == null || ANDROID_ID.isEmpty()) {
            ANDROID_ID = Settings.System.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return ANDROID_ID;
    }

    /**
     * Reads the versionCode of the app's own package through the NetLibary context; on any
     * failure, including a null context, it logs the error and returns 1.
     */
    public static int getAppVersionCode() {
        try {
            return NetLibary.getInstance().getContext().getPackageManager().getPackageInfo(NetLibary.getInstance().getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
            return 1;
        }
    }

    /**
     * Same lookup as getAppVersionCode but returns versionName, with "1.0.0" as the fallback on
     * failure.
     */
    public static String getAppVersionName() {
        try {
            return NetLibary.getInstance().getContext().getPackageManager().getPackageInfo(NetLibary.getInstance().getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
            return "1.0.0";
        }
    }
    
    /**
     * Seconds since the Unix epoch, truncated and then narrowed to int; for example 5,999 ms gives
     * 5.
     */
    public static synchronized int getCurrentTimeSecond() {
        long currentTime = System.currentTimeMillis();
        return (int) (currentTime / 1000);
    }

    // 获取当前时间戳
    public static synchronized String getCurrentTimeStamp() {
        return String.valueOf(getCurrentTimeSecond());
    }

    /*
     * 获取设备的IP
     *
     */
    public static String getDeviceIpAddress() {
        // Walks every network interface and each of its addresses in the order the system lists
        // them, and returns the first IPv4 address that is neither loopback nor link-local;
        // returns null when none matches or the enumeration throws.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLinkLocalAddress() && !addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } // for now eat exceptions
        return null;
    }
    
    /*
     * 获取设备的MAC地址
     */
    public static String getDeviceMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The connection info is fetched first, but the MAC is returned only when
            // ACCESS_FINE_LOCATION is granted; otherwise, or if the Wi-Fi service call throws, the
            // method returns null.
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return wifiInfo.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Resolves a persistent device id in this order: the in-memory cache, the "DEVICEID" entry in
     * the "xng_net" preferences, the Android ID, then below API 23 the telephony device id and
     * Build.SERIAL, and finally a random UUID. If the NetLibary context is null or a step throws,
     * the method returns whatever DEVICEID holds at that point, which may be empty.
     */
    @SuppressLint("MissingPermission")
    public static String getDevicesId() {
        if (!TextUtils.isEmpty(DEVICEID)) {
            return DEVICEID;
        }
        try {
            if (NetLibary.getInstance().getContext() != null) {
                SharedPreferences preferences = NetLibary.getInstance().getContext().getSharedPreferences("xng_net", Context.MODE_PRIVATE);
                DEVICEID = preferences.getString("DEVICEID", "");
                if (TextUtils.isEmpty(DEVICEID)) {
                    DEVICEID = Settings.System.getString(NetLibary.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        
                    // One fixed Android ID value is treated the same as an empty one, so it falls
                    // through to the other sources.
                    if (TextUtils.isEmpty(DEVICEID) || DEVICEID.equals("9774d56d682e549c")) {
                        // The telephony id and serial are tried only below API 23; from 23 onward
                        // an empty or rejected Android ID goes straight to a UUID.
                        if (Build.VERSION.SDK_INT < 23) {
                            final TelephonyManager tm = (TelephonyManager) NetLibary.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
                            if (tm != null) {
                                DEVICEID = tm.getDeviceId();
                            }
                            if (TextUtils.isEmpty(DEVICEID)) {
                                DEVICEID = Build.SERIAL;
                            }
                        }
            
                        if (TextUtils.isEmpty(DEVICEID)) {
                            DEVICEID = getUUId();
                        }
                    }
                    // Reached only when preferences held no id, so a stored id is never
                    // overwritten and later processes reuse the first id resolved.
                    preferences.edit().putString("DEVICEID", DEVICEID).apply();
                }
            }
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        return DEVICEID;
    }

    /**
     * URL-encoded Build.MODEL; for example "Pixel 7" becomes "Pixel+7".
     */
    public static String getDevicesModel() {
        return URLEncode(getDevicesName());
    }
    
    // 设备型号
    public static String getDevicesName() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            return "unknown";
        }
    }
    
    // 操作系统版本
    public static String getDevicesOS() {
        try {
            return Build.DISPLAY;
        } catch (Exception e) {
            return "unknown";
        }
    }
    
    /**
     * Returns the telephony device id, or an empty string when it is null or the call throws, for
     * example when the telephony service is missing or the permission is denied.
     */
    public static String getIMEI(Context context) {
        try {
	          String imei = ( (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE ) )
	                .getDeviceId( );
	          if (imei != null) {
	              return imei;
              }
          } catch ( Exception e ) {
              xLog.e("xng_net", e.toString());
          }
        return "";
    }
    
    /**
     * Returns the name of the running-process entry whose pid matches this process; returns null
     * if the list is unavailable, no entry matches, or the match has no name. It does not catch
     * exceptions, and isMainProcess handles them for it.
     */
    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }
    
    /**
     * Builds the shared request parameters on first use or after setNeedRefreshParam(true), and
     * otherwise returns the same cached object, so every caller shares one mutable instance. If a
     * step throws, the error is logged and the previous object, or null on the very first build,
     * is returned.
     */
    public static JSONObject getPublicParam() {
        try {
            if (needRefreshParam || PUBLIC_PARAM == null) {
                JSONObject obj = new JSONObject();
                obj.put("app_version", getAppVersionName());
                obj.put("channel", NetLibary.getChannel());
                // Lower-cased URL-encoded model, so "Pixel 7" is sent as "pixel+7".
                obj.put("device", Util.getDevicesModel().toLowerCase());
                obj.put("brand", Build.BRAND);
                obj.put("net", NetworkUtil.getNetworkType());
                obj.put("os_version", Build.VERSION.RELEASE);
                obj.put("resolution", getScreenSize());
                obj.put("pf", "5");
                obj.put("uid", Util.getDevicesId());
                obj.put("imei", Util.getIMEI(NetLibary.getInstance().getContext()));
                obj.put("android_id", Util.getAndroidId(NetLibary.getInstance().getContext()));
                obj.put("oa_id", NetLibary.getOaid());
                obj.put("session_id", getSessiId());
                obj.put("product", NetLibary.getProduct());
                obj.put("cl_os", NetLibary.getClos());

                PUBLIC_PARAM = obj;
                needRefreshParam = false;
            }
            // Removes "ext" and "page" on every call, so values a caller put under those keys into
            // the shared object do not reach the next caller.
            PUBLIC_PARAM.remove("ext");
            PUBLIC_PARAM.remove("page");
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        return PUBLIC_PARAM;
    }
    
    /**
     * Current UTC time in HTTP-date form, using the US locale so day and month abbreviations are
     * English; returns an empty string if formatting throws.
     */
    public static String getRFC1123() {
        String formattedDate = "";
        try {
            formattedDate = DateTimeFormat.forPattern("E, dd MMM yyyy HH:mm:ss 'GMT'").withLocale(Locale.US)
                    .print(new DateTime(DateTimeZone.UTC));
        } catch (Exception e) {
            // ignore
        }
        return formattedDate;
    }
    
    /**
     * Computes the default display size as width*height in pixels, for example 1080*2340, and
     * caches it; a null NetLibary context returns "" without caching, so a later call tries again.
     */
    public static String getScreenSize() {
        if (!TextUtils.isEmpty(resolution)) {
            return resolution;
        }
        if (NetLibary.getInstance().getContext() == null) {
            return "";
        }
        WindowManager wm = (WindowManager) NetLibary.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        resolution = dm.widthPixels + "*" + dm.heightPixels;
        return resolution;
    }
    
    /**
     * Creates one random id on the first call and returns it for the rest of the process; this
     * class never resets it.
     */
    public static String getSessiId() {
        if (!TextUtils.isEmpty(SESSIONID)) {
            return SESSIONID;
        }
        SESSIONID = getUUId();
        return SESSIONID;
    }
    
    // 系统语言
    public static String getSystemLanguage() {
        try {
            return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e) {
            return "unknown";
        }
    }
    
    // 获取uuid
    public static String getUUId() {
        // Random UUID as 32 lowercase hex characters with the hyphens removed; URL encoding leaves
        // these characters unchanged.
        UUID uuid = UUID.randomUUID();
        String uniqueId = uuid.toString().replaceAll("-", "").toLowerCase();
        return URLEncode(uniqueId);
    }
    
    /**
     * Returns true when this process's name equals the package name, which is the default name of
     * an app's main process. A null process name gives false, while a null application context or
     * a thrown exception gives true.
     */
    public static boolean isMainProcess(Context context) {
        try {
	          Context appContext = context.getApplicationContext();
	          if (appContext != null) {
                  String processName = getProcessName(appContext);
	              return appContext.getPackageName().equals(processName);
	          }
	      } catch (Exception e) {
	          xLog.e("xng_net", e.toString());
	      }
        return true;
    }
    
    /**
     * Serialises a non-empty map to JSON object text; a null or empty map, or a failure, gives an
     * empty string rather than "{}".
     */
    public static <T> String mapToJson(Map<String, T> map) {
        String oString = "";
        try {
	          if (map != null && !map.isEmpty()) {
	              JSONObject obj = new JSONObject(map);
	              oString = obj.toString();
	          }
        } catch (Exception e) {
            // ignore
        }
        return oString;
    }
    
    /**
     * Builds the user agent once and caches it, in the form product/versionName (android: release
     * ; brand:model; display; lang-country). The local appVersion is filled with Build.BRAND.
     */
    public static String packUserAgent() {
        if (!TextUtils.isEmpty(USERAGENT)) {
            return USERAGENT;
        }
        String os = "";
        String appVersion = "";
        String userAgent;
        try {
            appVersion = android.os.Build.BRAND;
            os = Build.VERSION.RELEASE;
        } catch (Exception e) {
            xLog.e("xng_net", e.toString());
        }
        final StringBuffer sb = new StringBuffer();
        final String product = NetLibary.getProduct();
        sb.append(product)
                .append("/")
                .append(getAppVersionName())
                .append(" (android: ")
                .append(os)
                .append(" ; ")
                .append(appVersion)
                .append(":")
                .append(getDevicesModel())
                .append("; ")
                .append(getDevicesOS())
                .append("; ")
                .append(getSystemLanguage())
                .append(")");
        userAgent = sb.toString();

        // Han characters are replaced first; then every remaining character outside 32 to 126,
        // except tab, becomes '0', so the result holds only printable ASCII and tabs.
        userAgent = replaceCn(userAgent);
        final int l = userAgent.length();
        // The loop bound can be fixed up front because replace swaps one char for one char; each
        // replace changes every occurrence of that character at once.
        for (int i = 0; i < l; i++) {
            final char charAt = userAgent.charAt(i);
            if ((charAt > 31 || charAt == 9) && charAt < 0x7f) {
                continue;
            }
            userAgent = userAgent.replace(charAt, '0');
        }
        USERAGENT = userAgent;
        return userAgent;
    }
    
    /**
     * Replaces each character in U+4E00 to U+9FA5 with '0' one for one, so the string length does
     * not change.
     */
    public static String replaceCn(final String value) {
        // 0x4e00 19968
        // 0x9fa5 40869
        final String replace = value.replaceAll("[\u4e00-\u9fa5]", "0");
        return replace;
    }
    
    /**
     * Marks the cached public parameters stale so the next getPublicParam call rebuilds them;
     * separately cached values such as the device id, screen size and session id are not reset.
     */
    public static void setNeedRefreshParam(boolean refreshParam) {
        needRefreshParam = refreshParam;
    }
}
