/*
 * Preloads media urls into a shared cache server on one background thread and, when a url is
 * requested, returns a proxy address if enough of it is cached or the original url otherwise.
 * preload, getCachedUrl and remove share a url-keyed task map, and the first two both consult
 * isPreloaded.
 */
package app.preload;

import android.content.Context;

import cn.garbevel.common.xlog.xLog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k5.CacheServer;

public final class PreloadManager {

  private static PreloadManager instance;
  private CacheServer cacheServer;
  /**
   * One worker thread, so queued downloads run one after another in submission order.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();
  private LinkedHashMap<String, PreloadTask> tasks = new LinkedHashMap<>();
  private boolean autoPreload = true;


  public static synchronized PreloadManager getInstance(Context context) {
    if (instance == null) {
      instance = new PreloadManager(context.getApplicationContext());
    }
    return instance;
  }

  private PreloadManager(Context context) {
    cacheServer = ProxyCacheFactory.getCacheServer(context);
  }

  // A complete cache file counts from 1 KB (smaller ones are deleted), a partial one from 512 KB.
  private boolean isPreloaded(String url) {
    // Example: a 600-byte complete file is deleted and reports false, while a 600 KB partial file
    // (at least 524288 bytes) reports true.
    File file = cacheServer.getCacheFile(url);
    if (file.exists()) {
      if (file.length() >= 1024) {
        return true;
      } else {
        if (file.delete()) {
          xLog.v("PreloadManager", "isPreloaded delete");
        }
        return false;
      }
    }
    File partFile = cacheServer.getTempCacheFile(url);
    if (partFile.exists()) {
      if (partFile.length() >= 1024 * 512) {
        return true;
      }
    }
    return false;
  }

  public final void preload(int position, String url) {
    if (isPreloaded(url)) {
      return;
    }
    PreloadTask task = new PreloadTask();
    task.url = url;
    task.position = position;
    task.cacheServer = cacheServer;
    // Preloading the same url again replaces the entry, so later cancels reach only the newest
    // task.
    tasks.put(url, task);
    if (autoPreload) {
      task.executeOn(executor);
    }
  }

  public final String getCachedUrl(String str) {
    PreloadTask task = tasks.get(str);
    if (task != null) {
      // Any pending preload for this url is cancelled before the check, but its entry stays in the
      // map, unlike in remove.
      task.cancel();
    }
    if (isPreloaded(str)) {
      return cacheServer.getProxyUrl(str);
    }
    return str;
  }

  public final void remove(String str) {
    PreloadTask task = tasks.get(str);
    if (task != null) {
      task.cancel();
      tasks.remove(str);
    }
  }

}
