/*
 * Lazily builds one cache server from the given context on the first call and returns that same
 * instance afterwards; contexts passed on later calls are ignored.
 */
package app.preload;

import android.content.Context;

import k5.CacheServer;

public final class ProxyCacheFactory {
  private static CacheServer instance;


  public static CacheServer getCacheServer(Context context) {
    CacheServer cacheServer = instance;
    if (cacheServer == null) {
      CacheServer.Builder builder = new CacheServer.Builder(context);
      builder.configure();
      cacheServer = builder.build();
      instance = cacheServer;
    }
    return cacheServer;
  }
}
