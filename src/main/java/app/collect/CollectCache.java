/*
 * Buffers collected events in memory and decides when to report them. addEvent builds a
 * CollectInfo under the cache's monitor and queues it unless it is a near-duplicate. Once a batch
 * is ready it starts ReportCollectDataService. flushPending writes the queue to the database and
 * clearPending empties it, both under the same monitor.
 */
package app.collect;

import android.text.TextUtils;

import androidx.collection.LruCache;

import cn.lanvabex.lib.collect.db.bean.CollectInfo;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;
import cn.lanvabex.lib.collect.utils.DataUtils;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import app.abtest.CollectManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据队列缓存
 *
 */
public final class CollectCache {

  /**
   * 缓存集合
   */
  private LruCache<String, List<CollectInfo>> memoryCache;
  /**
   * The constructor stores this same list object in memoryCache under collect_list, so both refer
   * to one queue.
   */
  private ArrayList pendingList;
  private static CompositeDisposable cacheHelper = new CompositeDisposable();

  /**
   * addEvent calls this while holding the cache's lock, and reports outside it when this returns
   * true.
   */
  private boolean addToBatch(CollectInfo collectInfo, boolean now) {
    if (pendingList == null) {
      pendingList = new ArrayList();
    }
    if (pendingList != null) {
      // 1.去重检查
      if (pendingList.size() > 0) {
        // A new event whose ac is not show is dropped if a queued event with the same ac and type
        // has a t less than 80 below its own; t values 1000 and 1050 give 50, so the second is
        // discarded.
        for (int i = 0; i < pendingList.size(); i++) {
          CollectInfo cacheInfo = (CollectInfo) pendingList.get(i);
          if (cacheInfo != null
              && collectInfo != null
              && !TextUtils.equals(collectInfo.getAc(), "show")) {
            if (TextUtils.equals(collectInfo.getAc(), cacheInfo.getAc())
                && TextUtils.equals(collectInfo.getType(), cacheInfo.getType())) {
              if (collectInfo.getT() - cacheInfo.getT() < 80) {
                return false;
              }
            }
          }
        }
      }
      // 2.数据入列
      pendingList.add(collectInfo);
      // Reports when the queue reaches 10 entries, when the caller asked for immediate reporting,
      // or when the local_ab setting collect_type is mode_now.
      return pendingList.size() >= 10
          || now
          || TextUtils.equals(MmkvUtils.decodeString("local_ab", "collect_type"), "mode_now");
    }
    return false;
  }

  CollectCache() {
    // The LRU capacity is a quarter of the heap limit in kilobytes; a 256 MB limit gives 262144 /
    // 4 = 65536.
    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    int cacheSize = maxMemory / 4;
    memoryCache = new LruCache<>(cacheSize);
    pendingList = new ArrayList<CollectInfo>(30);
    memoryCache.put(
        "collect_list",
        pendingList
    );
  }

  public static void addEvent(
      CollectCache cache,
      String type,
      Map eid,
      Map eidKv,
      boolean now,
      ObservableEmitter helper) {
    try {
      boolean report;
      synchronized (cache) {
        CollectInfo collectInfo = DataUtils.changeCollectData(type, eid, eidKv);
        report = cache.addToBatch(collectInfo, now);
      }
      // 3.上报队列, outside the lock: reportCollectData holds its own lock while it flushes this
      // cache, so reporting under this one could deadlock with the report timer.
      if (report) {
        ReportCollectDataService.setTag(ReportCollectDataService.TAG_MEMORY);
        ReportCollectDataService.reportCollectData();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The emitter is signalled even when conversion or queuing threw an Exception, so subscribers
    // still complete.
    helper.onNext("");
    helper.onComplete();
  }

  public static CompositeDisposable getHelper() {
    if (cacheHelper == null) {
      cacheHelper = new CompositeDisposable();
    }
    return cacheHelper;
  }

  private static final class InstanceHolder {
    private static CollectCache instance = new CollectCache();
  }

  public static CollectCache getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * 清空队列
   */
  public final synchronized void clearPending() {
    if (pendingList != null) {
      pendingList.clear();
    }
  }

  /**
   * 获取队列条数
   */
  public final int pendingCount() {
    return pendingList != null ? pendingList.size() : 0;
  }

  /**
   * 队列写入数据库
   */
  public final synchronized boolean flushPending() {
    // Returns false without touching the database when the queue is empty; otherwise returns
    // insertList's result and leaves the list for clearPending to empty.
    if (pendingList != null && pendingList.size() > 0) {
      return CollectDbProvider
          .getDao(CollectManager.getApplication())
          .insertList(pendingList);
    }
    return false;
  }
}
