package cn.garbevel.common.cache;

/** The app's key-value settings, the same as analytics.Analytics. */
public final class CacheManager extends analytics.Analytics {
}
