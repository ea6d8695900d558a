package cn.garbevel.common.cache;

/** Stands in for the missing cn.garbevel.common.cache.CacheManager: the app's key-value settings, analytics.Analytics. */
public final class CacheManager extends analytics.Analytics {
}
