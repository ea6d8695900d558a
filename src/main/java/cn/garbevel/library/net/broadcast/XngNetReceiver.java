/*
 * Handles connectivity broadcasts in the app's main process only. It ignores the first one,
 * records the network type, flags a parameter refresh when the type changes, and reports
 * availability to NetLibary's network-change callback. Any exception is logged and swallowed.
 */
package cn.garbevel.library.net.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.Config;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.NetworkState;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.Util;

import java.util.concurrent.atomic.AtomicBoolean;

public class XngNetReceiver extends BroadcastReceiver {

    /**
     * True until the first connectivity broadcast is consumed; the flag belongs to each receiver
     * instance, so a new instance starts true again.
     */
    private AtomicBoolean isReceiver = new AtomicBoolean(true);
    /**
     * Empty until the first handled broadcast, which keeps that one from counting as a change.
     * Example: a first handled type of wifi is only stored; a later 4g differs and sets the
     * refresh flag.
     */
    private volatile String lastNetstates = "";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                // Other processes return before any state changes, so in those processes the
                // first-broadcast flag stays true.
                if(!Util.isMainProcess(NetLibary.getInstance().getContext())){
                    return;
                }
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                    // skip the first broadcast delivered right after registration
                    if (isReceiver.get()) {
                        isReceiver.set(false);
                        return;
                    }
                    String currentNetstates;
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    currentNetstates = NetworkUtil.getNetworkType(info);
                    if (!TextUtils.isEmpty(lastNetstates)&&!lastNetstates.equals(currentNetstates)) {
                        Util.setNeedRefreshParam(true);
                    }
                    lastNetstates = currentNetstates;
                    // Unknown and disconnected both count as unavailable; every other type,
                    // including other, counts as available.
                    if ((NetworkState.NetworkStatusUnknow.equals(currentNetstates)) || (NetworkState.NetworkStatusNotConnected.equals(currentNetstates))) {
                        if (NetLibary.getInstance().getIHNetworkChangeCallback() != null) {
                            NetLibary.getInstance().getIHNetworkChangeCallback().currentNetWorkIsAvailable(false);
                        }
                    } else {
                        // An empty result from getIPAddress(true) clears the IPV4 setting; this
                        // receiver never sets it back to true.
                        if (TextUtils.isEmpty(NetworkUtil.getIPAddress(true))) {
                            Config.setIPV4(false);
                        }

                        if (NetLibary.getInstance().getIHNetworkChangeCallback() != null) {
                            NetLibary.getInstance().getIHNetworkChangeCallback().currentNetWorkIsAvailable(true);
                        }
                    }

                }
            }
        } catch (Exception e) {
            xLog.e("xng_net",e.toString());
        }
    }
}
