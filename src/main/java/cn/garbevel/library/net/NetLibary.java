/*
 * Holds the network library's global settings in two layers. Request identity values (token, token
 * id, channel, product, OAID and OS version) live in static fields. The context, main-thread
 * handler, connectivity receiver and callback slots live on the single eager instance. getContext
 * and getHandler return null until init has run. The setters store an empty string in place of
 * null, so readers never see null for the identity values.
 */
package cn.garbevel.library.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import cn.garbevel.library.net.broadcast.XngNetReceiver;
import cn.garbevel.library.net.callbacks.ApiHandler;
import cn.garbevel.library.net.callbacks.ErrorDataAdapter;
import cn.garbevel.library.net.callbacks.NetGeneralErrorCallback;
import cn.garbevel.library.net.callbacks.NetworkChangeCallback;
import cn.garbevel.library.net.utils.MiitHelper;

import java.util.List;

/**
 * The network library's process-wide state. init keeps the application context, the channel and the
 * log flag, makes the main-thread handler that HttpTask posts its callbacks to, and registers
 * XngNetReceiver for connectivity changes. Token, X-Token-Id, channel, product, OAID and cl_os are
 * read by every request.
 */
public class NetLibary {

    /**
     * Created at class load, so getInstance needs no locking.
     */
    private static final NetLibary instance = new NetLibary();

    private static String userToken = "";
    private static String x_token_id = "";
    private static String channel = "";
    /**
     * Fixed product name; no setter changes it.
     */
    private static String product = "lanvabex";
    private static String oaid = "";
    private static String clos = "";
    private static boolean showLog;

    private Context context;
    private Handler handler;
    private XngNetReceiver netReceiver;
    private NetworkChangeCallback networkChangeCallback;
    private NetGeneralErrorCallback netGeneralErrorCallback;
    private ApiHandler apiHandler;
    private ErrorDataAdapter errorDataAdapter;

    private NetLibary() {
    }

    public static NetLibary getInstance() {
        return instance;
    }

    public void init(Context context, String channel, boolean showLog) {
        // Prefers the application context, so an activity passed in is not held for the life of
        // the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetLibary.channel = channel == null ? "" : channel;
        NetLibary.showLog = showLog;
        // Bound to the main looper whichever thread calls init, and replaced on each init call.
        handler = new Handler(Looper.getMainLooper());
        // Registers the receiver only once; a repeated init keeps the existing receiver instead of
        // registering a second one.
        if (netReceiver == null) {
            netReceiver = new XngNetReceiver();
            this.context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public void addNetworkStatusChangedNotification(NetworkChangeCallback callback) {
        // A single slot: a later call replaces the earlier callback rather than adding to it.
        networkChangeCallback = callback;
    }

    public NetworkChangeCallback getIHNetworkChangeCallback() {
        return networkChangeCallback;
    }

    public void addNetGeneralErrorCallback(NetGeneralErrorCallback callback) {
        // Also a single slot that a later call overwrites.
        netGeneralErrorCallback = callback;
    }

    public NetGeneralErrorCallback getNetGeneralErrorCallback() {
        return netGeneralErrorCallback;
    }

    public ApiHandler getApiHandler() {
        return apiHandler;
    }

    public ErrorDataAdapter getErrorDataAdapter() {
        return errorDataAdapter;
    }

    /**
     * Hosts whose requests HeadInterceptor signs; from the server config (sign_hosts).
     */
    public void setSignHost(List<String> signHosts) {
        Config.setSignHost(signHosts);
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUserToken(String token) {
        // null is stored as "", so clearing the token on logout can pass null safely.
        userToken = token == null ? "" : token;
    }

    public static String getX_token_id() {
        return x_token_id;
    }

    public static void setX_token_id(String tokenId) {
        x_token_id = tokenId == null ? "" : tokenId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getProduct() {
        return product;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String getClos() {
        return clos;
    }

    public static void initOsVersion(String osVersion) {
        clos = osVersion == null ? "" : osVersion;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    /**
     * Asks the OAID SDK for the device's advertising id; it arrives later through the listener.
     */
    public static void initOAIDEntry(Context context) {
        // The id arrives asynchronously through the listener. Until then getOaid returns "", and a
        // null id is also stored as "".
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String id) {
                oaid = id == null ? "" : id;
            }
        }).getDeviceIds(context);
    }
}
