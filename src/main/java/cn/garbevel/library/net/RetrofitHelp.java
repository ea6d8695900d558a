/*
 * Builds and caches Retrofit service proxies for the network layer. createRetrofitFrom first
 * returns a proxy already cached under the interface's simple name. Otherwise it asks InjectUtil
 * for the interface's host, reuses or builds a Retrofit for that host in retrofitPools, then
 * creates and caches the proxy. Interfaces with no host get a fresh proxy from a shared localhost
 * Retrofit on every call. Both maps are plain HashMaps, guarded by the synchronized methods of the
 * single instance.
 */
package cn.garbevel.library.net;

import android.text.TextUtils;

import gson.converter.GsonConverterFactory;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.gson.ErrorJsonLenientConverterFactory;
import cn.garbevel.library.net.gson.GsonUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelp {

    private static final String LOCALHOST = "http://localhost";

    private Retrofit remoteRetrofit;

    /**
     * One Retrofit per base URL; the first one stored for a host is the one kept.
     */
    private Map<String,Retrofit> retrofitPools = new HashMap<>();

    /**
     * Service proxies keyed by the interface's simple name, not its fully qualified name.
     */
    private Map<String,Proxy> retrofitClassPools = new HashMap<>();


    private RetrofitHelp() {}

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final RetrofitHelp instance = new RetrofitHelp();
    }

    public static RetrofitHelp getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Every Retrofit shares the lenient Gson converter, an RxJava2 adapter that subscribes on the
     * io scheduler, and the common HTTP client. The host must parse as a URL or baseUrl throws.
     */
    private Retrofit createRetrofit(String host) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(host);
        builder.addConverterFactory(new ErrorJsonLenientConverterFactory(GsonConverterFactory.create(GsonUtils.gson())));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
        builder.client(HttpClientUtil.getHttpClient());

        Retrofit retrofit = builder.build();
        if (!retrofitPools.containsKey(host)){
            retrofitPools.put(host,retrofit);
        }
        return retrofit;
    }



    private <T> T createRetrofitClass(Retrofit retrofit , Class<T> service){
        T t= retrofit.create(service);
        if (!retrofitClassPools.containsKey(service.getSimpleName())){
            retrofitClassPools.put(service.getSimpleName(), (Proxy) t);
        }
        return t;
    }


    /**
     * Lazily builds the fallback Retrofit, which createRetrofit also stores in retrofitPools under
     * the localhost URL.
     */
    private synchronized Retrofit getLocalRetrofit() {
        if (remoteRetrofit == null) {
            remoteRetrofit = createRetrofit(LOCALHOST);
        }
        return remoteRetrofit;
    }


    /**
     * Rewrites one element value of a live annotation through the memberValues field of its
     * proxy's handler, and returns the old value. Throws IllegalStateException when the handler
     * has no such field. Throws IllegalArgumentException when the key is absent or the new value's
     * class differs from the old one's.
     */
    public Object changeAnnotationValue(Annotation annotation, String key, Object newValue) throws Exception {
        InvocationHandler invocationHandler= Proxy.getInvocationHandler(annotation);
        Field declaredField;
        try {
            declaredField = invocationHandler.getClass().getDeclaredField("memberValues");
        } catch (Exception e) {
            xLog.e("xng_net",e.toString());
            throw new IllegalStateException(e);
        }
        declaredField.setAccessible(true);
        Map map = (Map) declaredField.get(invocationHandler);
        Object oldVal = map.get(key);
        if (oldVal==null || oldVal.getClass() != newValue.getClass()) {
            throw new IllegalArgumentException();
        }
        map.put(key, newValue);
        return oldVal;
    }


    public synchronized   <T> T createRetrofitFrom(Class<T> service) {
        T t = null;
        if (!retrofitClassPools.isEmpty() && retrofitClassPools.containsKey(service.getSimpleName())) {
            t = (T) retrofitClassPools.get(service.getSimpleName());
            return t;
        }
        String host = InjectUtil.getHost(service);
        if (!TextUtils.isEmpty(host)) {
            if(!retrofitPools.isEmpty() && retrofitPools.containsKey(host)){
                    t = createRetrofitClass(retrofitPools.get(host),service);
                    return t;
            }else{
                t = createRetrofitClass(createRetrofit(host),service);
                return t;
            }


        }

        return getLocalRetrofit().create(service);
    }




}
