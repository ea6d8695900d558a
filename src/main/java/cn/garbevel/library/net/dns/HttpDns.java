/*
 * OkHttp name resolver that delegates to the system resolver, times each lookup and logs the first
 * address; any exception yields an empty list instead of propagating.
 */
package cn.garbevel.library.net.dns;

import cn.garbevel.common.xlog.xLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) {
        xLog.v("xng_net","lookup:"+hostname);
        try {
            long startTime = System.currentTimeMillis();
            List<InetAddress> list = Dns.SYSTEM.lookup(hostname);
            recordDns(hostname,list,System.currentTimeMillis() - startTime);
            return list;
        }catch (Exception e) {
            xLog.v("xng_net","lookup error:"+e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * Logs only for a nonempty result, showing the first address and the elapsed milliseconds;
     * subclasses can override it to record timing elsewhere.
     */
    protected void recordDns(String address, List<InetAddress> inetAddresses,long time) {

        if (inetAddresses != null && !inetAddresses.isEmpty()) {
            xLog.v("xng_net",address+ "-> "+inetAddresses.get(0).getHostAddress() + "dns timeConsuming ->" + time);
        }
    }
}
