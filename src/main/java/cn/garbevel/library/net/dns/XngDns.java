/*
 * OkHttp resolver that sends marked hosts through dnsjava and every other host through the system
 * path in HttpDns. A host is marked through addErrorUrlToList. Its next lookup installs a combined
 * dnsjava resolver and resolves one address, then unmarks the host on success. If dnsjava throws,
 * the host stays marked, this call falls back to the system resolver, and the next call tries
 * dnsjava again.
 */
package cn.garbevel.library.net.dns;

import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

public class XngDns extends HttpDns {
    public static final String DNSSERVER114 = "114.114.114.114";
    private static final String DNSSERVERGOOGLE = "8.8.8.8";
    private static final String DNSSERVERGOOGLE2 = "8.8.4.4";
    private static final String DNSSERVERAMAZON = "205.251.198.30";
    /**
     * Marked host names, static and so shared by all instances; additions check for duplicates
     * while holding the list's own lock.
     */
    protected static List<String> tryErrorUrlsList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set before the resolver swap, so a swap that threw is not retried.
     */
    private volatile boolean mInitialized;


    /**
     * Stores only the host part of the URL; an empty URL, a URL without a host or an unparsable
     * one is ignored.
     */
    public static void addErrorUrlToList(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            final URI uri = URI.create(url);
            String host = uri.getHost();
            synchronized (tryErrorUrlsList) {
                if (!TextUtils.isEmpty(host) && !tryErrorUrlsList.contains(host)) {
                    tryErrorUrlsList.add(host);
                }
            }
        }catch (Exception e) {}
    }


    private void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        try {
            // The process-wide dnsjava default is replaced by one that queries both the previous
            // default and the extra server.
            final Resolver default11 = Lookup.getDefaultResolver();
            final SimpleResolver simpleResolver114 = new SimpleResolver(DNSSERVER114);
            Lookup.setDefaultResolver(new ExtendedResolver(new Resolver[]{default11,simpleResolver114}));
        }catch (Exception e) {
            Log.e("DNS", "Couldn't initialize custom resolvers");
        }

    }


    @Override
    public List<InetAddress> lookup(String hostname) {

        // The emptiness check skips the contains scan when no host is marked.
        if (!tryErrorUrlsList.isEmpty() && tryErrorUrlsList.contains(hostname)) {
            try {
                init();
                long startTime = System.currentTimeMillis();
                // dnsjava yields a single address here, so the list holds only it.
                List<InetAddress> list = Collections.singletonList(Address.getByName(hostname));
                recordDns(hostname,list,System.currentTimeMillis() - startTime);
                tryErrorUrlsList.remove(hostname);
                return list;
            }catch (Exception e) {
            }
        }
        return super.lookup(hostname);
    }
}
