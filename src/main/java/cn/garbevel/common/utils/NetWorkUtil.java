/*
 * Reports whether the device has a connected active network. It uses the application context, so
 * callers need none.
 */
package cn.garbevel.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.garbevel.common.base.BaseApplication;

/** The connectivity check. */
public final class NetWorkUtil {

    public static boolean isConnect() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is unavailable, when there is no active network, or when that
        // network is not yet connected.
        return info != null && info.isConnected();
    }
}
