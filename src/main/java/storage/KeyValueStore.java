package storage;

/** The app's key-value settings, the same as analytics.Analytics. */
public final class KeyValueStore extends analytics.Analytics {
}
