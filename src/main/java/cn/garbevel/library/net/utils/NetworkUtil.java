/*
 * Reports connectivity from the active NetworkInfo of NetLibary's context. isConnected and
 * getNetworkType both fall back to fixed answers when init has not run. The NetworkInfo overload
 * maps a connection to a NetworkState constant. getIPAddress does not use the context at all and
 * scans the device's network interfaces instead.
 */
package cn.garbevel.library.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.NetworkState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The connection state and type as the NetworkState strings, read through NetLibary's context.
 */
public class NetworkUtil {

    /**
     * Returns null when there is no context, no connectivity service, or no active network;
     * callers treat each of these as not connected.
     */
    private static NetworkInfo activeInfo() {
        Context context = NetLibary.getInstance().getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Before NetLibary.init there is no context to ask, and requests are let through.
     */
    public static boolean isConnected() {
        if (NetLibary.getInstance().getContext() == null) {
            return true;
        }
        NetworkInfo info = activeInfo();
        // An active but not yet connected network counts as disconnected.
        return info != null && info.isConnected();
    }

    public static String getNetworkType() {
        if (NetLibary.getInstance().getContext() == null) {
            // Unknown rather than NotConnected, since without a context nothing can be checked.
            return NetworkState.NetworkStatusUnknow;
        }
        return getNetworkType(activeInfo());
    }

    /**
     * Checks in order: null or disconnected first, then Wi-Fi, then any non-mobile type such as
     * ethernet, then the mobile subtype.
     */
    public static String getNetworkType(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NetworkState.NetworkStatusNotConnected;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.NetworkStatusWiFi;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkState.NetworkStatusOtherConnected;
        }
        // Only the listed subtypes get 2G, 4G or 5G; every other subtype falls to 3G, for example
        // UMTS, HSPA or an unknown value.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkState.NetworkStatusMobile2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkState.NetworkStatusMobile4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkState.NetworkStatusMobile5G;
            default:
                return NetworkState.NetworkStatusMobile3G;
        }
    }

    /**
     * The first non-loopback address of the wanted family, or "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    // The instanceof result must equal useIPv4: true picks the first IPv4 address,
                    // false the first non-IPv4 one, i.e. IPv6.
                    if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
                        String ip = addr.getHostAddress();
                        // IPv6 addresses can carry a scope suffix after '%', so fe80::1%wlan0 is
                        // returned as fe80::1.
                        int scope = ip.indexOf('%');
                        return scope < 0 ? ip : ip.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        // Also returned when enumeration throws, for example when getNetworkInterfaces gives null
        // and Collections.list fails on it.
        return "";
    }
}
