/*
 * Lazily builds and holds one shared OkHttpClient with 15-second connect, read and write timeouts.
 * cleanConnectPool evicts that same client's idle connections and reports the outcome.
 */
package cn.garbevel.library.net;

import cn.garbevel.library.net.callbacks.CleanConnectCallback;
import cn.garbevel.library.net.dns.XngDns;
import cn.garbevel.library.net.interceptor.HeadInterceptor;
import cn.garbevel.library.net.interceptor.HttpEventListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the network library, with the tree's HeadInterceptor, HttpEventListener
 * and XngDns.
 */
public class HttpClientUtil {

    private static OkHttpClient httpClient;

    /**
     * synchronized so two first callers cannot build two clients; every later call returns the
     * same instance.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new HeadInterceptor())
                    .eventListenerFactory(HttpEventListener.FACTORY)
                    .dns(new XngDns())
                    .build();
        }
        return httpClient;
    }

    /**
     * Drops the idle connections, then reports true, or false when that failed.
     */
    public static void cleanConnectPool(CleanConnectCallback callback) {
        boolean done;
        try {
            // Creates the client first if nothing has asked for it yet.
            getHttpClient().connectionPool().evictAll();
            done = true;
        } catch (Exception e) {
            done = false;
        }
        // The callback runs synchronously on the calling thread, with false only when evictAll
        // threw.
        callback.cleanFinish(done);
    }
}
